package unnamed;

import com.fenvoro.lemonade.URLFetcher;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the result of a URLFetcher's asynchronous call back to the fetcher: the response headers,
 * then code and body; a failed call gives code 0 and the error text, and flags a timeout.
 */
public class ResponseCallback implements Callback {
    public final URLFetcher fetcher;

    public ResponseCallback(URLFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        URLFetcher.forwardResponse(fetcher, 0, message, e instanceof InterruptedIOException, "",
                call.request().url().toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Headers headers = response.headers();
        URLFetcher.HttpHeader[] httpHeaders = new URLFetcher.HttpHeader[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            httpHeaders[i] = fetcher.new HttpHeader(headers.name(i), headers.value(i));
        }
        URLFetcher.setResponseHeaders(fetcher, httpHeaders);

        String result;
        try (ResponseBody body = response.body()) {
            result = body != null ? body.string() : "";
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        URLFetcher.forwardResponse(fetcher, response.code(), "", false, result,
                response.request().url().toString());
    }
}
