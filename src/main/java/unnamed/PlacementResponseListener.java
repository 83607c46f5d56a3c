/*
 * Handles the result of a placement-available notification request. Success and failure alike pass
 * the stored URL to the publisher API's monitor hook, then log a debug message on success or an
 * error message with the error on failure.
 */
package unnamed;

import com.taboola.android.api.TBPublisherApi;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public class PlacementResponseListener implements HttpManager.NetworkResponse {
    public final TBPublisherApi publisherApi;
    public final String monitorUrl;

    public PlacementResponseListener(TBPublisherApi publisherApi, String url) {
        this.publisherApi = publisherApi;
        monitorUrl = url;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The monitor hook runs before logging, the same as on the error path.
        publisherApi.sendUrlToMonitorIfEnabled(monitorUrl);
        SdkLogger.d("TBPublisherApi", "onPlacementAvailable notification successfully sent");
    }

    @Override
    public void onError(HttpError error) {
        publisherApi.sendUrlToMonitorIfEnabled(monitorUrl);
        SdkLogger.e("TBPublisherApi", "onPlacementAvailable notification failed " + error);
    }
}
