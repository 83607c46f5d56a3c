/*
 * Shows an interstitial through the adapter held in an AdapterSlot: showAd applies the show option
 * and then asks for display.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class InterstitialShower implements InterstitialAction {
    public final AdapterSlot adHolder;

    public InterstitialShower(AdapterSlot adapterSlot) {
        this.adHolder = adapterSlot;
    }

    @Override
    public final void showAd(boolean showOption, Context context) {
        AdapterSlot slot = this.adHolder;
        // The slot's adapter is cast to InterstitialAdapter on each call; the show option is
        // applied before showInterstitial, and a RemoteException from either call is only logged.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((InterstitialAdapter) slot.adapter).applyShowOption(showOption);
            ((InterstitialAdapter) slot.adapter).showInterstitial();
            return;
        } catch (RemoteException e) {
            Preconditions.logError("Cannot show interstitial.");
            return;
        }
    }
}
