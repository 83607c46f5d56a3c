package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * The banner shows only once it has an ad.
 */
public class BannerAdListener extends AdListener {
    public final AdController adController;
    public final AdView adView;

    public BannerAdListener(AdController adController, AdView adView) {
        this.adController = adController;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        AnalyticsLogger2.logEvent("BannerAd_loaded");
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AnalyticsLogger2.logEventWithParam("BannerAd_FailedToLoad", "errorCode", Integer.toString(errorCode));
        adView.setVisibility(View.GONE);
    }
}
