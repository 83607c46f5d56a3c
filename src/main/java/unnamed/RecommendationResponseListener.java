/*
 * Receives the HTTP result of a recommendation request and reports it through the publisher API.
 * Both outcomes pass the request URL to sendUrlToMonitorIfEnabled. An HTTP error, and any
 * exception thrown while handling a successful response, become a Throwable that is passed to
 * notifyRecommendationFailed with the caller's callback.
 */
package unnamed;

import com.taboola.android.api.TBPublisherApi;
import com.taboola.android.api.TBRecommendationRequestCallback;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public class RecommendationResponseListener implements HttpManager.NetworkResponse {
    public final TBPublisherApi api;
    public final String requestUrl;
    public final String placement;
    public final TBRecommendationRequestCallback listener;

    public RecommendationResponseListener(TBPublisherApi api,
                                   String requestUrl,
                                   String placement,
                                   TBRecommendationRequestCallback listener) {
        this.api = api;
        this.requestUrl = requestUrl;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void onError(HttpError e) {
        api.sendUrlToMonitorIfEnabled(requestUrl);
        // The HttpError is reduced to its string form, so the callback receives a plain Throwable
        // without the original error object.
        api.notifyRecommendationFailed(listener, new Throwable(e.toString()));
    }

    @Override
    public void onResponse(HttpResponse response) {
        SdkLogger.debug("TBPublisherApi", CommonUtils.builderOf("request url : ").append(requestUrl).toString());
        api.sendUrlToMonitorIfEnabled(requestUrl);
        try {
            // Only the response's mMessage is passed on; the response object itself goes no
            // further.
            api.onSuccessfulResponse(response.mMessage, placement, listener);
        } catch (Exception e) {
            // Only the exception's message is kept, so its type and stack trace are lost.
            api.notifyRecommendationFailed(listener, new Throwable(e.getMessage()));
        }
    }
}
