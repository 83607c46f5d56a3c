/*
 * Handles the HTTP result of an item-click notification: on success and failure alike it passes
 * the stored URL to the API's monitor hook, then logs the outcome under the TBPublisherApi tag.
 */
package unnamed;

import com.taboola.android.api.TBPublisherApi;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public class MonitorResponseHandler implements HttpManager.NetworkResponse {
    public final TBPublisherApi api;
    public final String url;

    public MonitorResponseHandler(TBPublisherApi api, String url) {
        this.api = api;
        this.url = url;
    }

    @Override // com.taboola.lightnetwork.protocols.http.HttpManager.NetworkResponse
    public void onError(HttpError httpError) {
        // Monitoring happens before logging and regardless of the error, so failed notifications
        // still reach the monitor.
        this.api.sendUrlToMonitorIfEnabled(this.url);
        UWa.e("TBPublisherApi", "onItemClick notification failed " + httpError);
    }

    @Override // com.taboola.lightnetwork.protocols.http.HttpManager.NetworkResponse
    public void onResponse(HttpResponse httpResponse) {
        this.api.sendUrlToMonitorIfEnabled(this.url);
        UWa.d("TBPublisherApi", "onItemClick notification successfully sent");
    }
}
