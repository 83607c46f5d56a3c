package unnamed;

/**
 * Follows one shown rewarded ad. The ad is PLAYING until the reward is earned; closing it before
 * then, or failing to show it, goes on as a close without reward.
 */
public class RewardedSlotShowListener extends RewardedAdShowCallback {
    public final AdController adController;
    public final String logPrefix;
    public final AdController.RewardedAdSlot slot;

    public RewardedSlotShowListener(AdController adController, String logPrefix, AdController.RewardedAdSlot slot) {
        this.adController = adController;
        this.logPrefix = logPrefix;
        this.slot = slot;
    }

    @Override
    public void onRewardedAdOpened() {
        AnalyticsLogger2.logEventWithParam("RewardedAd_opened", "adUnitTag", slot.adUnitTag);
        adController.adState = AdController.AdState.PLAYING;
    }

    @Override
    public void onUserEarnedReward() {
        adController.adState = AdController.AdState.IDLE;
        adController.onRewardedFinished(slot.adUnitTag);
    }

    @Override
    public void onRewardedAdClosed() {
        adController.onRewardedClosed(slot);
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        AnalyticsLogger2.logEventWithParam("RewardedAd_FailedToShow", "adUnitTag", slot.adUnitTag);
        adController.adState = AdController.AdState.PLAYING;
        adController.onRewardedClosed(slot);
    }
}
