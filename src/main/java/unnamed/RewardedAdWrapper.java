/*
 * Forwards onStart to an ad metadata listener that can be swapped at any time. Both methods are
 * synchronized, so a listener change cannot happen partway through a call.
 */
package unnamed;

import android.os.RemoteException;

public final class RewardedAdWrapper extends EmptyCallbacks {
    public AdMetadataListener adListener;

    @Override
    public final synchronized void onStart() {
        if (adListener != null) {
            try {
                // With no listener set, nothing is called. A RemoteException is logged and not
                // rethrown.
                adListener.onStart();
            } catch (RemoteException e) {
                AdLog.logError("Remote Exception at onAdMetadataChanged.", e);
            }
        }
    }

    public final synchronized void setAdListener(AdMetadataListener adListener) {
        this.adListener = adListener;
    }
}
