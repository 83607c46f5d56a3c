/*
 * Wraps one OkHttp request whose settings (headers, method, form body, timeouts, redirects, CA
 * certificates, expected hostnames) are applied one call at a time through the NativeCallback
 * methods. The constructor checks the URL and creates the request and client builders. If the
 * first proxy-list entry has type 1 or 2, it also adds an HTTP proxy. StartNativeCallback enqueues
 * the call with a ResponseCallback and blocks on lock until onResponse stores the code, error
 * text, timeout flag and body and sets responded. startSync instead executes on the caller's
 * thread and returns the Response. All settings must come before either start method, because
 * those build the request and client from the builders.
 */
package com.fenvoro.lemonade;

import android.support.annotation.Keep;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.CertificateHostnameVerifier;
import unnamed.LogUtil2;
import unnamed.ProxyAuthenticator;
import unnamed.ResponseCallback;

public class URLFetcher {

    /**
     * Assigned only through the static setResponseHeaders; nothing in this class fills it from a
     * response.
     */
    public HttpHeader[] responseHeaders;

    public Request.Builder requestBuilder;
    public OkHttpClient.Builder clientBuilder;
    public URL mUrl;
    public String mMethod;
    /**
     * Copied into followRedirects when a start method builds the client; defaults to true.
     */
    public boolean enableRedirect;
    public int responseCode;
    public boolean timedOut;
    public String mErrorMsg;
    public String mResult;
    /**
     * An empty string means no request body; any other value is sent with CONTENT_TYPE.
     */
    public String postData = "";
    /**
     * StartNativeCallback waits on this monitor and onResponse notifies it; the responded flag
     * makes the wait loop survive spurious wakeups and a notify that arrives before the wait.
     */
    public Object lock;
    public boolean responded;
    /**
     * Stays null for plain http, and for https until setCACertFileNativeCallback reaches its
     * assignment.
     */
    public CertificateHostnameVerifier hostnameVerifier;
    /**
     * True when the proxy list is non-empty and its first entry's type is not 0.
     */
    public boolean useProxy;
    public static final MediaType CONTENT_TYPE
            = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * One response header as a name/value pair; as an inner class, each instance belongs to a
     * URLFetcher.
     */
    @Keep
    public class HttpHeader {
        public String key;
        public String value;

        public HttpHeader(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public URLFetcher(String url) throws Exception {
        mMethod = "GET";
        enableRedirect = true;
        mResult = "";

        try {
            // Parsed only so that strings URI rejects fail early, rethrown as IOException.
            new URI(url);
        } catch (URISyntaxException ex) {
            throw new IOException(ex);
        }
        mUrl = new URL(url);
        lock = new Object();
        // Only the first entry of this list is used below.
        ProxySetting proxySetting[] = LemonUtilities.getProxyList(mUrl.toString());
        useProxy = (proxySetting.length > 0 && (proxySetting[0].mType != 0));

        clientBuilder = new OkHttpClient.Builder();
        Request.Builder builder = new Request.Builder();
        URL targetUrl = mUrl;
        if (targetUrl == null) {
            throw new NullPointerException("url == null");
        }
        HttpUrl httpUrl = HttpUrl.get(targetUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException(LogUtil2.concat("unexpected url: ", targetUrl));
        }
        builder.url(httpUrl);
        requestBuilder = builder;
        // Types 1 and 2 both become an HTTP proxy with a ProxyAuthenticator; any other nonzero
        // type leaves useProxy true but configures no proxy.
        if (useProxy && (proxySetting[0].mType == 2
                || proxySetting[0].mType == 1)) {
            InetSocketAddress isa = new InetSocketAddress(proxySetting[0].mAddress, proxySetting[0].mPort);
            Proxy proxy = new Proxy(Proxy.Type.HTTP, isa);
            clientBuilder.proxy(proxy);
            clientBuilder.proxyAuthenticator(new ProxyAuthenticator());
        }
        responseCode = 0;
        timedOut = false;
        mErrorMsg = "";
        hostnameVerifier = null;
    }

    public static void forwardResponse(URLFetcher fetcher, int responseCode, String errorMsg, boolean timedOut,
                                       String result, String unused) {
        fetcher.onResponse(responseCode, errorMsg, timedOut, result, unused);
    }

    public static HttpHeader[] getResponseHeaders(URLFetcher fetcher) {
        return fetcher.responseHeaders;
    }

    public static HttpHeader[] setResponseHeaders(URLFetcher fetcher, HttpHeader[] headers) {
        fetcher.responseHeaders = headers;
        return headers;
    }

    public final void onRequestStart(String url, String method) {

    }

    /**
     * The fields are written under this object's monitor, which the getters share. responded is
     * set under lock after those writes, so the thread waiting in StartNativeCallback then reads
     * mResult consistently.
     */
    public final synchronized void onResponse(int responseCode, String errorMsg, boolean timedOut, String result,
                             String unused) {
        this.responseCode = responseCode;
        this.mErrorMsg = errorMsg;
        this.timedOut = timedOut;
        this.mResult = result;
        synchronized (lock) {
            responded = true;
            lock.notify();
        }
        mUrl.toString();
    }

    /**
     * Returns null instead of throwing when the URL is rejected, so callers must check the result.
     */
    public static URLFetcher getInstanceNativeCallback(String url) {
        URLFetcher instance = null;
        try {
            instance = new URLFetcher(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return instance;
    }

    public void addExtraHttpHeadersNativeCallback(String key, String value) {
        requestBuilder.addHeader(key, value);
    }

    /**
     * For https, loads the bundled cacert.pem first if no verifier exists yet; for other protocols
     * the names are ignored.
     */
    public void addHostnamesNativeCallback(String[] hostnames) {
        if (mUrl.getProtocol().equals("https")) {
            if (hostnameVerifier == null) {
                setCACertFileNativeCallback(LemonUtilities.cachedString + "app_certificate/cacert.pem");
            }

            hostnameVerifier.addHostnames(hostnames);
        }
    }

    public synchronized String getErrorMessageNativeCallback() {
        return mErrorMsg;
    }

    public synchronized int getResponseCodeNativeCallback() {
        return responseCode;
    }

    public synchronized HttpHeader[] getResponseHeadersNativeCallback() {
        return responseHeaders;
    }

    public synchronized boolean isTimeoutNativeCallback() {
        return timedOut;
    }

    /**
     * Builds a BKS store from the file named by javax.net.ssl.trustStore, or an empty store when
     * that property is unset. Adds each certificate in the file as custom0, custom1 and so on,
     * then installs the resulting trust manager and a new verifier on the client builder. Any
     * exception is appended to mErrorMsg rather than thrown.
     */
    public void setCACertFileNativeCallback(String file) {
        if (!mUrl.getProtocol().equals("https")) {
            return;
        }

        try {
            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            {
                FileInputStream in = null;
                try {
                    String localKeyStorePath = System.getProperty("javax.net.ssl.trustStore");
                    if (localKeyStorePath != null) {
                        in = new FileInputStream(localKeyStorePath);
                    }

                    // With a null stream, load initializes an empty keystore.
                    localTrustStore.load(in, null);
                } finally {
                    LemonUtilities.closeQuietly(in);
                }
            }
            {
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");

                    int i = 0;
                    for (Certificate cert : cf.generateCertificates(in)) {
                        localTrustStore.setCertificateEntry("custom" + i, cert);
                        i++;
                    }
                } finally {
                    LemonUtilities.closeQuietly(in);
                }
            }
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(localTrustStore);

            TrustManager[] trustManagers = tmf.getTrustManagers();
            // sslSocketFactory needs the X509TrustManager alongside the socket factory, so exactly
            // one such manager is required.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            // Create an SSLContext that uses our TrustManager
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);

            hostnameVerifier = new CertificateHostnameVerifier();

            clientBuilder.sslSocketFactory(ctx.getSocketFactory(), trustManager);
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            clientBuilder.hostnameVerifier(hostnameVerifier);

        } catch (Exception ex) {
            mErrorMsg += ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Sets only the connect timeout; setTimeoutNativeCallback sets connect, read and write
     * together.
     */
    public void setConnectTimeoutNativeCallback(int timeoutMilli) {
        clientBuilder.connectTimeout(timeoutMilli, TimeUnit.MILLISECONDS);
    }

    public void setEnableRedirectNativeCallback(boolean enableRedirect) {
        this.enableRedirect = enableRedirect;
    }

    /**
     * For https the name goes to the verifier; for other protocols it is sent as a Host header
     * instead.
     */
    public void setHostnameNativeCallback(String hostname) {
        if (mUrl.getProtocol().equals("https")) {

            if (hostnameVerifier == null) {
                setCACertFileNativeCallback(LemonUtilities.cachedString + "app_certificate/cacert.pem");
            }

            hostnameVerifier.hostname = hostname;

        } else {
            requestBuilder.addHeader("Host", hostname);
        }
    }

    public void setMethodNativeCallback(String method) {
        mMethod = method;
    }

    /**
     * Any body switches the method to POST; a later setMethodNativeCallback call can still
     * override it.
     */
    public void setPostDataNativeCallback(String postData) {
        this.postData = postData;
        mMethod = "POST";
    }

    public void setTimeoutNativeCallback(int connectTimeoutMillis) {
        clientBuilder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the request, enqueues it and blocks until onResponse runs. If the thread is
     * interrupted, the wait ends early and whatever mResult holds is returned, initially an empty
     * string.
     */
    public String StartNativeCallback() {
        RequestBody requestBody = postData.isEmpty() ?
                null :
                RequestBody.create(CONTENT_TYPE, postData);
        requestBuilder.method(mMethod, requestBody);
        Request request = requestBuilder.build();

        onRequestStart(mUrl.toString(), mMethod);
        // Must be applied before build, since a fresh client is built from the builder for every
        // call.
        clientBuilder.followRedirects(enableRedirect);

        Call call = clientBuilder.build().newCall(request);
        call.enqueue(
                new ResponseCallback(this)
        );

        try {
            synchronized (lock) {
                while (!responded) {
                    lock.wait();
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        synchronized (this) {
            return mResult;
        }
    }

    /**
     * Runs the request on the calling thread and hands the open Response to the caller, who must
     * close it; error text, response code and result fields are not updated.
     */
    public Response startSync() throws IOException {
        RequestBody requestBody = postData.isEmpty() ?
                null :
                RequestBody.create(CONTENT_TYPE, postData);
        requestBuilder.method(mMethod, requestBody);
        Request request = requestBuilder.build();

        mUrl.toString();
        clientBuilder.followRedirects(enableRedirect);
        Call call = clientBuilder.build().newCall(request);

        Response response = call.execute();

        String url = mUrl.toString();
        String method = mMethod;
        String redirectUrl = response.request().url().toString();
        int statusCode = response.code();

        return response;
    }
}
