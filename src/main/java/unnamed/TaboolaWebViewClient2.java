/*
 * Web view client that can replace certain SDK requests with responses it fetches itself, driven
 * by three optional features read from the shared script instance on every request. A request for
 * the mobile loader script can be served from an alternative loader URL, and the shared template
 * page from an online template URL. JSON endpoint requests not already replaced can be refetched
 * with extra query parameters. Any final URL on the trc host is decoded and sent to the monitor
 * with a timestamp. When nothing replaced the request, the default WebViewClient behaviour
 * applies, and both shouldInterceptRequest overloads run the same steps.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taboola.android.js.TaboolaJs;
import com.taboola.android.monitor.TBMobileLoaderChange;
import com.taboola.android.monitor.TBOnlineTemplateChange;
import com.taboola.android.monitor.TBUrlParamsChange;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaboolaWebViewClient2 extends WebViewClient {

    /**
     * Returns null when the feature or its parameter string is missing. Otherwise it appends the
     * encoded parameters after ? or &, depending on whether the URL already has a query, and
     * fetches the result. For example, a URL ending in json with params a=1&b=2 becomes
     * json?a=1&b=2.
     */
    public final Pair<WebResourceResponse,URL> fetchWithParams(String urlAddr, TBUrlParamsChange feature) throws IOException, URISyntaxException {
        if (feature == null || TextUtils.isEmpty(feature.getParams())) {
            return null;
        }

        String params = feature.getParams();

        URI url;

        if (TextUtils.isEmpty(params)){
            url = new URI(urlAddr);
        }else{
            String data = urlAddr;
            StringBuilder query = new StringBuilder(data);

            String urlQuery = new URI(urlAddr).getQuery();

            if (TextUtils.isEmpty(urlQuery)){
                query.append("?");
            }else{
                query.append("&");
            }

            // The second argument lists characters that Uri.encode leaves alone, so & and =
            // survive as separators while other reserved characters are percent-encoded.
            query.append(Uri.encode(params, "&="));

            url = new URI(query.toString());
        }

        return fetchUrl(new URL(url.toString()));
    }

    @NonNull
    public final Pair<WebResourceResponse,URL> fetchUrl(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        urlConnection.connect();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
        WebResourceResponse webResourceResponse = new WebResourceResponse("text/html", "UTF-8",bufferedInputStream);
        return new Pair<>(webResourceResponse, url);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // Features are looked up on every request, so changes apply from the next request on; a
        // null feature skips its step.
        TBMobileLoaderChange feature = (TBMobileLoaderChange) TaboolaJs.ourInstance.getFeature(1);
        TBOnlineTemplateChange templateFeature = (TBOnlineTemplateChange) TaboolaJs.ourInstance.getFeature(6);
        TBUrlParamsChange paramsFeature = (TBUrlParamsChange) TaboolaJs.ourInstance.getFeature(3);

        WebResourceResponse result = null;

        //! Intercept mobile-loader.js
        if (feature != null && url.endsWith("mobile-loader.js")) {
            // An empty loader URL means no replacement. Fetch or URL errors are logged and also
            // leave result null, so the request follows the normal path.
            try {
                Pair<WebResourceResponse, URL> webResourceResponse =
                        TextUtils.isEmpty(feature.getMobileLoaderUrl()) ?
                                null : fetchUrl(new URL(feature.getMobileLoaderUrl()));

                if (webResourceResponse != null){
                    result = webResourceResponse.first;
                    // url is rewritten to the fetched address, so later steps, including
                    // monitoring, see the replacement URL rather than the requested one.
                    url = webResourceResponse.second.toString();
                }
            } catch (Exception e) {
                SdkLogger.error(TaboolaJs.TAG, e.getMessage());
            }
        }

        //! Intercept dynamic template URL
        if (templateFeature != null) {
            // This step does not check result, so it runs whether or not the loader step replaced
            // the request, and it matches against the possibly rewritten url.
            if (url.startsWith("https://cdn.taboola.com/shared/templateJS.html")) {
                try {
                    Pair<WebResourceResponse, URL> webResourceResponse =
                            TextUtils.isEmpty(templateFeature.getOnlineTemplateUrl()) ? null : fetchUrl(new URL(templateFeature.getOnlineTemplateUrl()));

                    if (webResourceResponse != null) {
                        result = webResourceResponse.first;

                        url = webResourceResponse.second.toString();
                    }
                } catch (Exception e) {
                    SdkLogger.error(TaboolaJs.TAG, e.getMessage());
                }
            }
        }

        //! Intercept and apply url params
        if (result == null && paramsFeature != null) {
            // lookingAt anchors the pattern only at the start, so anything may follow the json
            // segment; each unescaped dot matches any character.
            Pattern re = Pattern.compile("https://trc.taboola.com/.*/trc/3/json|http://trc.taboola.com/.*/trc/3/json");
            Matcher regexMatcher = re.matcher(url);

            if (regexMatcher.lookingAt()) {
                try {
                    Pair<WebResourceResponse,URL> webResourceResponse = fetchWithParams(url, paramsFeature);

                    if (webResourceResponse != null){
                        result = webResourceResponse.first;

                        url = webResourceResponse.second.toString();
                    }

                } catch (Exception e) {
                    SdkLogger.error(TaboolaJs.TAG, e.getMessage());
                }
            }
        }


        // Monitoring uses the final url, which may have been rewritten. Decoding or sending
        // failures are logged and do not change the response.
        if (url.startsWith("https://trc.taboola.com") ||
                url.startsWith("http://trc.taboola.com")) {
            try {
                String decodedUrl = URLDecoder.decode(url,"UTF-8");
                TaboolaJs.ourInstance.sendUrlToMonitor(new Date().getTime(), decodedUrl);
            } catch (Exception e) {
                SdkLogger.error(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Delegates to the superclass's String variant with the possibly rewritten url; the
        // platform default returns null, which lets the web view load the request itself.
        if (result == null) {
            return super.shouldInterceptRequest(view, url);
        }

        return result;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        TBMobileLoaderChange feature = (TBMobileLoaderChange) TaboolaJs.ourInstance.getFeature(1);
        TBOnlineTemplateChange templateFeature = (TBOnlineTemplateChange) TaboolaJs.ourInstance.getFeature(6);
        TBUrlParamsChange paramsFeature = (TBUrlParamsChange) TaboolaJs.ourInstance.getFeature(3);

        WebResourceResponse result = null;

        //! Intercept mobile-loader.js
        if (feature != null && url.endsWith("mobile-loader.js")) {
            try {
                Pair<WebResourceResponse, URL> webResourceResponse =
                        TextUtils.isEmpty(feature.getMobileLoaderUrl()) ? null :fetchUrl(new URL(feature.getMobileLoaderUrl()));

                if (webResourceResponse != null) {
                    result = webResourceResponse.first;

                    url = webResourceResponse.second.toString();
                }
            } catch (Exception e) {
                SdkLogger.error(TaboolaJs.TAG, e.getMessage());
            }
        }

        //! Intercept dynamic template URL
        if (templateFeature != null) {
            if (url.startsWith("https://cdn.taboola.com/shared/templateJS.html")) {
                try {
                    Pair<WebResourceResponse, URL> webResourceResponse =
                            TextUtils.isEmpty(templateFeature.getOnlineTemplateUrl()) ? null :  fetchUrl(new URL(templateFeature.getOnlineTemplateUrl()));

                    if (webResourceResponse != null){
                        result = webResourceResponse.first;

                        url = webResourceResponse.second.toString();
                    }
                } catch (Exception e) {
                    SdkLogger.error(TaboolaJs.TAG, e.getMessage());
                }
            }
        }

        if (result == null && paramsFeature != null) {
            Pattern re = Pattern.compile("https://trc.taboola.com/.*/trc/3/json|http://trc.taboola.com/.*/trc/3/json");
            Matcher regexMatcher = re.matcher(url);

            if (regexMatcher.lookingAt()) {
                try {
                    Pair<WebResourceResponse,URL> webResourceResponse = fetchWithParams(url, paramsFeature);

                    if (webResourceResponse != null){
                        result = webResourceResponse.first;

                        url = webResourceResponse.second.toString();
                    }

                } catch (Exception e) {
                    SdkLogger.error(TaboolaJs.TAG, e.getMessage());
                }
            }
        }

        if (url.startsWith("https://trc.taboola.com") || url.startsWith("http://trc.taboola.com")) {
            try {
                String decodedUrl = URLDecoder.decode(url,"UTF-8");
                TaboolaJs.ourInstance.sendUrlToMonitor(new Date().getTime(), decodedUrl);
            } catch (Exception e) {
                SdkLogger.error(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Returns the replacement response, or otherwise falls back to the superclass default.
        if (result != null) {
            return result;
        }

        return super.shouldInterceptRequest(view, url);
    }
}
