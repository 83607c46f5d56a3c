/*
 * Handles the load result of a rewarded ad for one slot. A successful load logs an analytics event
 * tagged with the slot's ad unit tag. A failure clears the slot's ad, then passes the slot and
 * error code to the controller.
 */
package unnamed;

public class RewardedAdCallback extends RewardedLoadCallback {

    public final AdController adController;
    public final String logPrefix;
    public final AdController.RewardedAdSlot adInfo;

    public RewardedAdCallback(AdController adController, String s, AdController.RewardedAdSlot slot)
    {
        super();
        this.adController = adController;
        logPrefix = s;
        adInfo = slot;
    }

    @Override
    public void onAdLoaded()
    {
        String tag = AdController.LOGTAG;
        String message = logPrefix + " onRewardedAdLoaded";
        AnalyticsLogger2.logEventWithParam("RewardedAd_loaded", "adUnitTag", adInfo.adUnitTag);
    }

    @Override
    public void onAdFailedToLoad(int i)
    {
        String tag = AdController.LOGTAG;
        String message = logPrefix + " onRewardedAdFailedToLoad %d";
        Object aobj[] = new Object[1];
        aobj[0] = Integer.valueOf(i);
        // Cleared first so the controller sees an empty slot when it handles the failure.
        adInfo.rewardedAd = null;
        adController.onRewardedFailedToLoad(adInfo, i);
    }
}
