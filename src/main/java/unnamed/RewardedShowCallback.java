/*
 * Show handler that passes the immersive-mode setting and the display context to the rewarded ad
 * adapter held in an AdapterSlot. A RemoteException from either call is logged and not rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RewardedShowCallback implements RewardedShowHandler {
  public final AdapterSlot rewardedAd;

  public RewardedShowCallback(AdapterSlot rewardedAd) {
    this.rewardedAd = rewardedAd;
  }

  @Override
  public final void show(boolean immersiveMode, Context rewardContext) {
    AdapterSlot rewardedAd = this.rewardedAd;
    // The adapter must implement RewardedAdInterface; if setImmersiveMode throws, showAd is
    // skipped.
    try {
      ((RewardedAdInterface) rewardedAd.adapter).setImmersiveMode(immersiveMode);
      ((RewardedAdInterface) rewardedAd.adapter).showAd(new WrappedObject<>(rewardContext));
    } catch (RemoteException e) {
      CommonUtil.logError("Cannot show rewarded .", e);
    }
  }
}
