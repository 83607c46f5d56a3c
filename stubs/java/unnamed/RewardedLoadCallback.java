// Stand-in for the Google Mobile Ads SDK's rewarded-ad load callback (RewardedAdLoadCallback; not
// served by any registry): the callbacks that unnamed.RewardedAdCallback overrides.
package unnamed;

public abstract class RewardedLoadCallback {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
