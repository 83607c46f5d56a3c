/*
 * Relays a native ad load outcome to the adapter slot's listener.
 */
package unnamed;

import android.view.View;

public final class AdLoadCallback extends AdLoadListenerBase {
    public final AdViewLoader adWrapper;
    public AdapterSlot<MediationAdapter, AdapterCallback> bridge;

    /**
     * The token is accepted but not stored.
     */
    public AdLoadCallback(AdViewLoader adWrapper, AdapterSlot bridge, LoaderAccessToken token) {
        this.adWrapper = adWrapper;
        this.bridge = bridge;
    }

    @Override
    public final void onNativeAdLoaded(OmidSession session) {
        // The view is stored before onAdLoaded fires.
        this.adWrapper.view = (View) WrapperUtils.unwrap(session);
        this.bridge.listener.onAdLoaded();
    }

    @Override
    public final void onAdFailed(String reason) {
        // The reason is dropped; failures always report code 0.
        this.bridge.listener.onAdFailedToLoad(0);
    }
}
