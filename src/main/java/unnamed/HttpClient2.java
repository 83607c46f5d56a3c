/*
 * Client whose settings are fixed at construction from a Builder, and a factory for calls. The
 * constructor copies each builder field, then settles TLS: when the builder gave no SSL socket
 * factory and at least one connection spec has tls set, it builds a socket factory and certificate
 * chain cleaner from the system default trust manager. The certificate pinner is then aligned with
 * the resulting chain cleaner, and null interceptors are rejected last. newCall wraps a request in
 * a RealCall bound to this client and attaches the listener held by the event listener factory.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP client configured through a {@link Builder}; creates a {@link Call} for each request.
 */
public class HttpClient2 implements Cloneable, Call.Factory, HttpClientApi {

    //static constants
    public static final List<HttpProtocol> DEFAULT_PROTOCOLS = Util.immutableList(
            new HttpProtocol[]{HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_1});

    /**
     * The constructor scans these specs for any with tls set to decide whether a default TLS
     * socket factory has to be built.
     */
    public static final List<TlsConnectionSpec> DEFAULT_CONNECTION_SPECS = Util.immutableList(
            new TlsConnectionSpec[]{TlsConnectionSpec.MODERN_TLS, TlsConnectionSpec.CLEARTEXT});

    //static bindings to internal classes
    static {
        // Runs once when the class is initialised, before any client exists, installing
        // InternalImpl as the shared HeaderParser instance.
        HeaderParser.INSTANCE = new InternalImpl();
    }

    public final Dispatcher2 dispatcher;
    public final Proxy proxy;
    public final List<HttpProtocol> protocols;
    public final List<TlsConnectionSpec> connectionSpecs;
    public final List<Interceptor> interceptors;
    public final List<Interceptor> networkInterceptors;
    public final EventListener.Factory eventListenerFactory;
    public final ProxySelector proxySelector;
    public final Defaults cookieJar;
    public final Cache cache;
    public final InternalCache internalCache;
    public final SocketFactory socketFactory;
    /**
     * Either the builder's factory or one built from the system default trust store; stays null
     * when the builder gave none and no connection spec has tls set.
     */
    public final SSLSocketFactory sslSocketFactory;
    /**
     * Always taken from the same source as sslSocketFactory, so the two describe the same trust
     * setup.
     */
    public final CertificateChainCleaner certificateChainCleaner;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final ResolverFactory proxyAuthenticator;
    public final ResolverFactory authenticator;
    public final ConnectionPool connectionPool;
    public final Dns dns;
    public final boolean followSslRedirects;
    public final boolean followRedirects;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int pingInterval;

    /**
     * Uses a fresh Builder, so it gets all the Builder defaults.
     */
    public HttpClient2() {
        this(new Builder());
    }

    public HttpClient2(Builder builder){
        this.dispatcher = builder.dispatcher;
        this.proxy = builder.proxy;
        this.protocols = builder.protocols;
        this.connectionSpecs = builder.connectionSpecs;
        this.interceptors = Util.toImmutableList(builder.interceptors);
        this.networkInterceptors = Util.toImmutableList(builder.networkInterceptors);
        this.eventListenerFactory = builder.eventListenerFactory;
        this.proxySelector = builder.proxySelector;
        this.cookieJar = builder.cookieJar;
        this.cache = builder.cache;
        this.internalCache = builder.internalCache;
        this.socketFactory = builder.socketFactory;

        // Becomes true as soon as any spec has tls set; for example, a list holding only specs
        // with tls false leaves it false, and the builder's factory, possibly null, is used
        // unchanged.
        boolean isTLS = false;
        Iterator<TlsConnectionSpec> it = this.connectionSpecs.iterator();
        while (it.hasNext()) {
            TlsConnectionSpec spec = it.next();
            isTLS = isTLS || spec.tls;
        }

        // A factory supplied through the Builder always wins; the default trust setup is built
        // only when none was given and TLS is needed.
        if (builder.sslSocketFactory != null || !isTLS) {
            this.sslSocketFactory = builder.sslSocketFactory;
            this.certificateChainCleaner = builder.certificateChainCleaner;
        } else {
            X509TrustManager trustManager;
            SSLSocketFactory sslSocketFactory;
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Exactly one trust manager of X509 type is required; any other result throws
                // IllegalStateException listing what was found.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }

                trustManager = (X509TrustManager) trustManagers[0];
            } catch (GeneralSecurityException e) {
                // Any security failure while loading the default trust manager is rethrown as the
                // error built by Util.assertionError, so construction fails instead of continuing
                // without TLS.
                throw Util.assertionError("No System TLS", e);
            }

            try {
                SSLContext sslContext = Platform.INSTANCE.newSslContext();
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // selects the default random source.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw Util.assertionError("No System TLS", e);
            }

            this.sslSocketFactory = sslSocketFactory;
            // Built from the same trust manager as the socket factory, so chain cleaning matches
            // the certificates that factory trusts.
            this.certificateChainCleaner = Platform.INSTANCE.buildCertificateChainCleaner(trustManager);
        }

        this.hostnameVerifier = builder.hostnameVerifier;
        // The builder's pins are always kept; only the chain cleaner paired with them may change.
        CertificatePinner certificatePinner = builder.certificatePinner;
        CertificateChainCleaner certificateChainCleaner = this.certificateChainCleaner;
        // Rebuild the pinner only when its chain cleaner differs from this client's.
        this.certificatePinner = !Util.equal(certificatePinner.certificateChainCleaner, certificateChainCleaner)
                ? new CertificatePinner(certificatePinner.pins, certificateChainCleaner)
                : certificatePinner;
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.authenticator = builder.authenticator;
        this.connectionPool = builder.connectionPool;
        this.dns = builder.dns;
        this.followSslRedirects = builder.followSslRedirects;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.pingInterval = builder.pingInterval;
        // Checked after every field is set; interceptors are checked before network interceptors,
        // so only the first list with a null is reported, with the whole list in the message.
        if (this.interceptors.contains((Object) null)) {
            throw new IllegalStateException(
                    LogUtil2.messageBuilder("Null interceptor: ").append(this.interceptors).toString());
        } else if (this.networkInterceptors.contains((Object) null)) {
            throw new IllegalStateException(
                    LogUtil2.messageBuilder("Null network interceptor: ").append(this.networkInterceptors).toString());
        }
    }

    /**
     * Prepares the {@code request} to be executed at some point in the future.
     */
    public Call newCall(HttpRequest request) {
        // The call keeps a reference to this client and the request; nothing is sent until the
        // call is executed.
        RealCall call = new RealCall(this, request, false);
        // The event listener factory must be a ListenerHolder, or this cast throws
        // ClassCastException.
        call.eventListener = ((ListenerHolder) eventListenerFactory).listener;
        return call;
    }

    public Defaults getCookieJar(){
        return this.cookieJar;
    }


    /**
     * Mutable settings holder whose constructor fills in every default; the client constructor
     * reads its public fields directly.
     */
    public static final class Builder {
        public Dispatcher2 dispatcher;
        public Proxy proxy;
        public List<HttpProtocol> protocols;
        public List<TlsConnectionSpec> connectionSpecs;
        public final List<Interceptor> interceptors = new ArrayList();
        public final List<Interceptor> networkInterceptors = new ArrayList();
        public EventListener.Factory eventListenerFactory;
        public ProxySelector proxySelector;
        public Defaults cookieJar;
        public Cache cache;
        public InternalCache internalCache;
        public SocketFactory socketFactory;
        public SSLSocketFactory sslSocketFactory;
        public CertificateChainCleaner certificateChainCleaner;
        public HostnameVerifier hostnameVerifier;
        public CertificatePinner certificatePinner;
        public ResolverFactory proxyAuthenticator;
        public ResolverFactory authenticator;
        public ConnectionPool connectionPool;
        public Dns dns;
        public boolean followSslRedirects;
        public boolean followRedirects;
        public boolean retryOnConnectionFailure;
        public int connectTimeout;
        public int readTimeout;
        public int pingInterval;
        public int writeTimeout;

        public Builder() {
            // A new dispatcher and connection pool are created per Builder, so clients built from
            // the same Builder share them while separate Builders do not.
            this.dispatcher = new Dispatcher2();
            this.protocols = HttpClient2.DEFAULT_PROTOCOLS;
            this.connectionSpecs = HttpClient2.DEFAULT_CONNECTION_SPECS;
            this.eventListenerFactory = EventListener.asFactory(EventListener.NONE);
            this.proxySelector = ProxySelector.getDefault();
            this.cookieJar = Defaults.DEFAULT_IMPL;
            this.socketFactory = SocketFactory.getDefault();
            this.hostnameVerifier = HostnameVerifierImpl.INSTANCE;
            this.certificatePinner = CertificatePinner.DEFAULT;
            this.proxyAuthenticator = ResolverFactory.NONE;
            this.authenticator = ResolverFactory.NONE;
            this.connectionPool = new ConnectionPool();
            this.dns = Dns.SYSTEM;
            this.followSslRedirects = true;
            this.followRedirects = true;
            this.retryOnConnectionFailure = true;
            // Connect, read and write timeouts default to 10000 and the ping interval to 0, in
            // whatever unit Util.checkDuration returns for the setters.
            this.connectTimeout = 10000;
            this.readTimeout = 10000;
            this.writeTimeout = 10000;
            this.pingInterval = 0;
        }

        public HttpClient2.Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        /**
         * Both arguments are required and each null is reported by its own NullPointerException
         * message.
         */
        public HttpClient2.Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            } else if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            } else {
                this.sslSocketFactory = sslSocketFactory;
                // The chain cleaner is derived from the given trust manager, which the client
                // constructor then keeps in place of the default trust setup.
                this.certificateChainCleaner = Platform.INSTANCE.buildCertificateChainCleaner(trustManager);
                return this;
            }
        }
        public HttpClient2.Builder connectTimeout(long timeout, TimeUnit unit) {
            // The stored value is whatever Util.checkDuration returns for this timeout and unit,
            // so any range checking happens there.
            this.connectTimeout = Util.checkDuration("timeout", timeout, unit);
            return this;
        }

        public HttpClient2.Builder writeTimeout(long timeout, TimeUnit unit) {
            this.writeTimeout = Util.checkDuration("timeout", timeout, unit);
            return this;
        }
    }
}
