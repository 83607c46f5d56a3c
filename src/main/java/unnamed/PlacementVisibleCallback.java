/*
 * Handles the HTTP result of a placement-visible notification. On failure and on success alike,
 * the same URL is passed to the publisher API's monitor hook. The outcome is then logged, as an
 * error that includes the HttpError on failure or as a debug line on success.
 */
package unnamed;

import com.taboola.android.api.TBPublisherApi;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public class PlacementVisibleCallback implements HttpManager.NetworkResponse {

    public final TBPublisherApi TBPublisherApi;
    public final String placementVisibleUrl;

    public PlacementVisibleCallback(TBPublisherApi TBPublisherApi, String placementVisibleUrl) {
        this.TBPublisherApi = TBPublisherApi;
        this.placementVisibleUrl = placementVisibleUrl;
    }

    @Override
    public void onError(HttpError error) {
        // Monitor forwarding runs first on both paths, so it happens whatever the request's
        // outcome.
        TBPublisherApi.sendUrlToMonitorIfEnabled(placementVisibleUrl);
        SdkLogger.error("TBPublisherApi", "onPlacementVisible notification failed " + error);
    }

    @Override
    public void onResponse(HttpResponse response) {
        TBPublisherApi.sendUrlToMonitorIfEnabled(placementVisibleUrl);
        SdkLogger.debug("TBPublisherApi", "onPlacementVisible notification successfully sent");
    }
}
