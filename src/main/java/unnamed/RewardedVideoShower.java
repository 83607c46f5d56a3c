/*
 * Callback that shows a rewarded video through the adapter held in an adapter slot.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RewardedVideoShower implements RewardedVideoCallback {
    public final AdapterSlot rewardedVideoHolder;

    public RewardedVideoShower(AdapterSlot adapterSlot) {
        this.rewardedVideoHolder = adapterSlot;
    }

    @Override
    public final void showRewardedVideo(boolean z, Context context) {
        // Mute is set before showing the video. A RemoteException from either call is logged, and
        // no video is shown after a failure in setMuted.
        try {
            ((RewardedVideoAdapter) this.rewardedVideoHolder.adapter).setMuted(z);
            ((RewardedVideoAdapter) this.rewardedVideoHolder.adapter).showVideo();
        } catch (RemoteException e) {
            AdLog.logError("Cannot show rewarded video.", e);
        }
    }
}
