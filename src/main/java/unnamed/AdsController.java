package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.puffinCloudappsPaid.R;
import com.google.android.gms.ads.AdView;

/**
 * The free build's ads for one browser activity: a banner at the bottom of the window and the
 * full-window ads that AdController runs. The activity forwards its lifecycle and bus events here.
 */
public class AdsController {
    public final MultiTabActivity activity;
    public final FrameLayout bottomView;
    public AdController adController;
    public AdView mAdView;
    // Set while the activity is fullscreen; the banner stays hidden meanwhile.
    public boolean adsDisabled;
    public boolean keyboardShown;

    public AdsController(MultiTabActivity activity, FrameLayout bottomView) {
        this.activity = activity;
        this.bottomView = bottomView;
    }

    public void onCreate(Bundle savedInstanceState) {
        adController = new AdController(activity);
        mAdView = AdController.createBannerView(bottomView, activity);
        adController.setupBannerAd(mAdView);
        adController.create();
        updateAdVisibility();
    }

    public void onDestroy() {
        adController.destroy();
    }

    /**
     * A page opened from outside the app counts as a page navigation.
     */
    public void onNewIntent(Intent intent) {
        adController.showAd(AdController.AdReason.PAGE_NAVIGATION, null);
    }

    /**
     * The banner shows unless the user is premium, the activity is fullscreen or the soft
     * keyboard is up.
     */
    public void updateAdVisibility() {
        boolean visible = !adsDisabled && !keyboardShown && !PremiumModeManager.isPremium();
        ((View) mAdView.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The ad blocker is a premium feature: a free user is offered the subscription.
     */
    public void showAdBlockerDialog() {
        if (PremiumModeManager.isPremium()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.premium_feature)
                .setIcon(R.drawable.puffin_pro)
                .setMessage(R.string.ad_blocker_premium_message)
                .setPositiveButton(R.string.purchase_subscription,
                        (dialog, which) -> PremiumModeManager.sInstance.subscribe(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void onEvent(DailyUsageHintEvent event) {
        if (!adController.showAd(AdController.AdReason.DAILY_USAGE, null)) {
            DailyUsageTracker.sInstance.triggerHintAgainSoon();
        }
    }

    public void onEvent(AdsRefreshEvent event) {
        updateAdVisibility();
    }

    public void onEvent(VersionChangeEvent event) {
        updateAdVisibility();
    }

    public void onEvent(AdClosedEvent event) {
        updateAdVisibility();
    }

    public void onEvent(PurchaseSubscriptionEvent event) {
        PremiumModeManager.sInstance.subscribe(activity);
    }

    public void onEvent(AdEvent event) {
        updateAdVisibility();
    }

    public void onEvent(SoftKeyboardStateChangedEvent event) {
        keyboardShown = event.shown;
        updateAdVisibility();
    }
}
