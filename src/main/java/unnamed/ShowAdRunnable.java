package unnamed;

/**
 * Shows the ad that AdController.showAd claimed: the rewarded ad of its reason, else the
 * interstitial one.
 */
public class ShowAdRunnable implements Runnable {
    public final AdController adController;

    public ShowAdRunnable(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        AdController.RewardedAdSlot rewardedAdSlot = adController.getRewardedSlot(adController.adReason);
        if (rewardedAdSlot != null) {
            adController.showRewardedAd(rewardedAdSlot, false);
        } else {
            adController.showInterstitialAd(adController.getInterstitialSlot(adController.adReason));
        }
    }
}
