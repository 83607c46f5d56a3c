/*
 * Handles the result of Audience Network initialization for one ad request. On success it asks the
 * owning renderer to load the ad for the stored context and ad unit id. On error it logs a warning
 * and reports the message to the owner's load callback, if one is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.facebook.FacebookMediationAdapter;

public class FacebookAdLoadCallback implements AudienceNetworkInitializer.InitCallback {

    public final FacebookAdRenderer owner;
    public final Context context;
    public final String adUnitId;

    public FacebookAdLoadCallback(FacebookAdRenderer renderer, Context context, String str) {
        this.owner = renderer;
        this.context = context;
        this.adUnitId = str;
    }

    @Override
    public void onError(String error) {
        // For example, the error "x" becomes "Failed to load ad from Facebook: x".
        String errorMessage = "Failed to load ad from Facebook: " + error;
        Log.w(FacebookMediationAdapter.TAG, errorMessage);
        AdLoadCallback<LoadedAd, AdEventCallback> loadCallback = owner.loadCallback;
        // With no load callback, the failure is only logged.
        if (loadCallback == null) {
            return;
        }
        loadCallback.onFailure(errorMessage);
    }

    @Override
    public void onSuccess() {
        owner.loadAd(context, adUnitId);
    }
}
