/*
 * Network callback for posting stats to Kibana. Errors are logged with the error message or an
 * empty string. A response whose message contains "error bad json" is logged as a failure. Any
 * other response overwrites the saved set in FsdPrefs with an empty one. Exceptions thrown while
 * handling a response are logged rather than propagated.
 */
package unnamed;

import android.text.TextUtils;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.HashSet;

public class KibanaStatsCallback implements HttpManager.NetworkResponse {
    public KibanaStatsCallback(JsonSender stats) {
        
    }

    @Override
    public void onError(HttpError error) {
        SdkLogger.e(FsdManager.TAG, "Failed to send stats to Kibana: " + (TextUtils.isEmpty(error.mMessage) ? "" : error.mMessage));
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // A null mMessage throws here and ends in the catch below, so nothing is cleared in
            // that case.
            if (response.mMessage.contains("error bad json")) {
                SdkLogger.d(FsdManager.TAG, "Failed to send stats to Kibana");
            } else {
                // The set is cleared only after a response without the bad-json marker, so entries
                // stay saved when sending fails.
                FsdPrefs.saveSet(TaboolaSingleton.getInstance().context, new HashSet(0));
            }
        } catch (Exception e) {
            SdkLogger.e(FsdManager.TAG, e.getMessage(), e);
        }
    }
}
