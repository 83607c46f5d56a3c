/*
 * Logs each outgoing request URL and its headers at verbose level, with the App-Secret header
 * value replaced by a masked form.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequestLogger implements HttpClient.ResponseCallback {

    private static final String TAG = "AppCenter";

    @Override
    public void logRequest(URL url, Map<String, String> headers) {
        // Only levels at or below 2 enable this; otherwise the header copy is not made at all.
        if (LogUtil.logLevel <= 2) {
            LogUtil.verbose(TAG, "Calling " + url + "...");

            // Masking a copy leaves the caller's header map unchanged.
            Map<String, String> safeHeaders = new HashMap<>(headers);
            String secret = safeHeaders.get("App-Secret");
            if (secret != null) {
                safeHeaders.put("App-Secret", SecretMasker.mask(secret));
            }
            LogUtil.verbose(TAG, "Headers: " + safeHeaders);
        }
    }
}
