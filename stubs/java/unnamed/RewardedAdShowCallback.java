// Stand-in for the Google Mobile Ads SDK's rewarded-ad show callback (RewardedAdCallback; not
// served by any registry): what a shown rewarded ad reports.
package unnamed;

public abstract class RewardedAdShowCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
