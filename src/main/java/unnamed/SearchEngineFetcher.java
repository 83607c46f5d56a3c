/*
 * Fetches a URL synchronously and returns the response body as text, using a 3000 ms timeout and a
 * 5000 ms connect timeout. A response that is not successful has its body closed and is turned
 * into an IOException carrying the response description.
 */
package unnamed;

import com.fenvoro.lemonade.URLFetcher;

import java.io.IOException;

public class SearchEngineFetcher {
    public final static String LOGTAG = "Fc";

    public String mUrl;

    public SearchEngineFetcher(String url) {
        mUrl = url;
    }

    public static String fetchSync(String url) throws Exception {
        okhttp3.Response response;
        URLFetcher urlFetcher = new URLFetcher(url);
        urlFetcher.setTimeoutNativeCallback(3000 /* timeoutInMs */);
        urlFetcher.setConnectTimeoutNativeCallback(5000 /* connectTimeoutInMs */);
        response = urlFetcher.startSync();
        if (!response.isSuccessful()) {
            String info = response.toString();
            // Closing the body before throwing releases the response's resources on the error
            // path.
            response.body().close();
            throw new IOException("SearchEngine returns error: " + info);
        }
        // Reads the whole body into a single string in memory.
        return response.body().string();
    }
}
