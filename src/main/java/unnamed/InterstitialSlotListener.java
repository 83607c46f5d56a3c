package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Follows one interstitial slot: an opened ad is playing; a closed one finishes the ad flow and
 * loads the next ad.
 */
public class InterstitialSlotListener extends AdListener {
    public final AdController adController;
    public final String logPrefix;
    public final AdController.InterstitialAdSlot slot;

    public InterstitialSlotListener(AdController adController, String logPrefix, AdController.InterstitialAdSlot slot) {
        this.adController = adController;
        this.logPrefix = logPrefix;
        this.slot = slot;
    }

    @Override
    public void onAdLoaded() {
        AnalyticsLogger2.logEventWithParam("InterstitialAd_loaded", "adUnitTag", slot.adUnitTag);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AnalyticsLogger2.logEventWithParam("InterstitialAd_FailedToLoad", "adUnitTag", slot.adUnitTag);
    }

    public void onAdOpened() {
        adController.adState = AdController.AdState.PLAYING;
    }

    public void onAdClosed() {
        adController.onInterstitialFinished(slot.adUnitTag);
        adController.loadInterstitialAd(slot);
    }
}
