/*
 * Runs rewarded and interstitial ads for a tabbed browser activity. The constructor initializes
 * the ads SDK and wires the two interstitial slots, and create and start preload every slot.
 * Callers ask for an ad through showAd, which checks premium status, per-reason disable and
 * interval prefs, claims the IDLE state under the lock and posts a ShowAdRunnable. If an ad is not
 * loaded, a DefaultAdsFragment is shown instead. Close events come back through onEvent and the
 * finished handlers, which record the showtime, reset adState and run the caller's pending
 * callback. Calls must follow the activity lifecycle: stop unregisters from the event scopes, and
 * destroy clears the handler and the activity reference.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.ad.DefaultAdsFragment;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdController {
    /**
     * State of the single current ad request. showAd moves it from IDLE to LOADING, the not-ready
     * fallbacks set PLAYING, showSponsorDialog sets PROMPTED, and the close event and
     * onInterstitialFinished set it back to IDLE.
     */
    enum AdState {
        IDLE,
        LOADING,
        PLAYING,
        PROMPTED
    }

    /**
     * Why an ad is requested. showAd treats FLASH_CONTENT, LISTED_SITE and DAILY_USAGE as rewarded
     * and FULLSCREEN_VIDEO, PAGE_NAVIGATION and APP_OPENING as interstitial, and each value's
     * name() builds the per-reason preference keys.
     */
    public enum AdReason {
        FLASH_CONTENT,
        LISTED_SITE,
        FULLSCREEN_VIDEO,
        PAGE_NAVIGATION,
        APP_OPENING,
        DAILY_USAGE
    }

    public static final String LOGTAG = "Xd";
    
    public MultiTabActivity mActivity;
    public Handler mHandler = new Handler();
    public boolean mStopped;
    /**
     * Each slot pairs an ad unit id with a tag, and the tag is used both in analytics events and
     * as the key for that slot's last-showtime preference.
     */
    public RewardedAdSlot flashContentSlot = new RewardedAdSlot("ca-app-pub-0000000000000000/0000000001", "FLASH_CONTENT");
    public RewardedAdSlot listedSiteSlot = new RewardedAdSlot("ca-app-pub-0000000000000000/0000000002", "LISTED_SITE");
    public RewardedAdSlot dailyUsageSlot = new RewardedAdSlot("ca-app-pub-0000000000000000/0000000003", "DAILY_USAGE");
    public InterstitialAdSlot fullscreenVideoSlot = new InterstitialAdSlot("ca-app-pub-0000000000000000/0000000004", "FULLSCREEN_VIDEO");
    public InterstitialAdSlot pageNavigationSlot = new InterstitialAdSlot("ca-app-pub-0000000000000000/0000000005", "PAGE_NAVIGATION");

    /**
     * showAd checks and changes this inside synchronized(this). A second showAd call made while a
     * request is in progress finds a non-IDLE state and returns false.
     */
    public AdState adState = AdState.IDLE;

    /**
     * Selected index in the sponsor dialog's single-choice list; it is reset to 0 each time the
     * dialog is built.
     */
    public int choiceIndex;
    /**
     * Non-null while a sponsor dialog exists; showSponsorDialog returns early instead of opening a
     * second one.
     */
    public AlertDialog sponsorDialog = null;

    /**
     * With a single value, the modulo in loadAdSource always selects ADMOB.
     */
    private enum AdSource {
        ADMOB
    }

    public AdSource adSource = AdSource.ADMOB;

    /**
     * Reason and callback of the current request, set together in showAd; the close handlers read
     * them to pick the slot and to resume the caller.
     */
    public AdReason adReason;
    public Runnable pendingCallback;

    // removed from the handler by cancelPendingCallback() while scheduledTask is set
    public Runnable scheduledRunnable = null;
    /**
     * A non-null value tells cancelPendingCallback that scheduled work exists; it is cleared there
     * before the runnable is removed from the handler.
     */
    public Runnable scheduledTask = null;

    public AdController(MultiTabActivity mActivity) {
        this.mActivity = mActivity;
        Context applicationContext = this.mActivity.getApplicationContext();
        // The SDK is initialized with the application context before any InterstitialAd is created
        // below.
        MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000");
        // Each interstitial object is built once here and reused; setupInterstitial needs
        // mInterstitialAd assigned first because it sets the unit id and listener on it.
        fullscreenVideoSlot.mInterstitialAd = new InterstitialAd(this.mActivity);
        setupInterstitial(fullscreenVideoSlot);
        pageNavigationSlot.mInterstitialAd = new InterstitialAd(this.mActivity);
        setupInterstitial(pageNavigationSlot);
    }

    /**
     * Sets size, unit id and listener but requests no ad; loadBannerAd must be called afterwards.
     */
    public void setupBannerAd(final AdView adView) {
        AnalyticsLogger2.logEvent("BannerAd_init");

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000006");
        adView.setAdListener(new BannerAdListener(this, adView));
    }

    /**
     * Wraps the AdView in a full-width, white, centered horizontal strip added to parentView, and
     * returns the bare AdView for the caller to configure and load.
     */
    public static AdView createBannerView(FrameLayout parentView, Activity activity) {
        LinearLayout adViewContainer = new LinearLayout(activity);
        adViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adViewContainer.setGravity(Gravity.CENTER);
        adViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        adViewContainer.setBackgroundColor(Color.WHITE);

        parentView.addView(adViewContainer);

        AdView adView = new AdView(activity);
        LinearLayout.LayoutParams adViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adViewParam.gravity = Gravity.CENTER;
        adView.setLayoutParams(adViewParam);
        adViewContainer.addView(adView);

        return adView;
    }

    public void loadBannerAd(AdView adView) {
        // Remote kill switch: if the first entry parses to 1, no banner loads. An empty array or a
        // non-numeric value falls through, and the ad loads.
        String[] values = BrowserClient.instance.getStringArrayPref("disable_banner_ad");
        if (values.length > 0) {
            try {
                final int disableBannerAd = Integer.parseInt(values[0]);
                if (disableBannerAd == 1)
                    return;
            } catch (NumberFormatException e) {
            }
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads the stored index modulo the number of sources, so out-of-range stored values wrap.
     * With switchSource the next index is saved for later calls while this call keeps the current
     * one; with the single source, a stored 3 gives 3 % 1 = 0 and (0 + 1) % 1 = 0 is written back.
     */
    public final void loadAdSource(boolean switchSource) {
        AdSource[] adSources = AdSource.values();
        int adSourceInt = AppSettings.sInstance.prefs.getInt("ad_source", 0) % adSources.length;
        adSource = adSources[adSourceInt];
        if (switchSource) {
            PreferencesStore settings = AppSettings.sInstance;
            settings.prefsEditor.putInt("ad_source", (adSourceInt + 1) % adSources.length);
            settings.prefsEditor.apply();
        }
    }

    public void create() {
        loadAdSource(false);
        loadAllAds();
    }

    public void start() {
        mStopped = false;
        ScopeHolder.get(mActivity).register(this);
        ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);

        loadAllAds();
    }

    public void resume() {
    }

    /**
     * Drops scheduled work so it cannot fire while the activity is paused.
     */
    public void pause() {
        cancelPendingCallback();
    }

    /**
     * mStopped stops onRewardedFailedToLoad from scheduling retries; the two unregister calls
     * mirror the registers in start.
     */
    public void stop() {
        mStopped = true;
        ScopeHolder.get(mActivity).unregister(this);
        ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);
    }

    public void destroy() {
        // Removes every posted runnable, including queued ShowAdRunnable and retry posts, before
        // the activity reference is dropped.
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
    }

    /**
     * Synchronized on this, like the state check in showAd; removal happens only when
     * scheduledTask marks work as pending.
     */
    public final synchronized void cancelPendingCallback() {
        if (scheduledTask != null) {
            scheduledTask = null;
            mHandler.removeCallbacks(scheduledRunnable);
        }
    }

    class RewardedAdSlot {
        public AdLoaderHolder rewardedAd;
        public String adUnitId;
        public String adUnitTag;

        public RewardedAdSlot(String adUnitId, String adUnitTag) {
            this.adUnitId = adUnitId;
            this.adUnitTag = adUnitTag;
        }
    }

    class InterstitialAdSlot {
        public InterstitialAd mInterstitialAd;
        public String adUnitId;
        public String adUnitTag;

        public InterstitialAdSlot(String adUnitId, String adUnitTag) {
            this.adUnitId = adUnitId;
            this.adUnitTag = adUnitTag;
        }
    }

    /**
     * Only the two interstitial reasons map to slots; any other reason yields null, which showAd
     * treats as no ad.
     */
    public final InterstitialAdSlot getInterstitialSlot(AdReason adReason) {
        switch (adReason) {
            case FULLSCREEN_VIDEO:
                return fullscreenVideoSlot;
            case PAGE_NAVIGATION:
                return pageNavigationSlot;
        }
        return null;
    }

    /**
     * Only the three rewarded reasons map to slots. The close handler uses a null result here to
     * decide that the ad was an interstitial.
     */
    public final RewardedAdSlot getRewardedSlot(AdReason adReason) {
        switch (adReason) {
            case FLASH_CONTENT:
                return flashContentSlot;
            case LISTED_SITE:
                return listedSiteSlot;
            case DAILY_USAGE:
                return dailyUsageSlot;
        }
        return null;
    }

    /**
     * Rewarded slots are prepared first, then interstitials; each call skips a slot that already
     * holds a loaded ad.
     */
    public final void loadAllAds() {
        prepareRewarded(dailyUsageSlot);
        prepareRewarded(flashContentSlot);
        prepareRewarded(listedSiteSlot);
        loadInterstitialAd(fullscreenVideoSlot);
        loadInterstitialAd(pageNavigationSlot);
    }

    @Subscribe
    public void onEvent(AdEvent event) {
        // Runs on any AdEvent: once the user is premium, an open sponsor dialog is cancelled.
        if (PremiumModeManager.isPremium() && sponsorDialog != null) {
            AnalyticsLogger2.logEventWithParam("RewardedAd_SponsorDialog_ClosedAfterPurchasedPremium", "adUnitTag", getRewardedSlot(adReason).adUnitTag);
            sponsorDialog.cancel();
        }
    }

    @Subscribe
    public void onEvent(AdClosedEvent event) {
        // An ignored close event leaves state and callbacks untouched.
        if (event.ignored)
            return;

        adState = AdState.IDLE;

        Utils.restoreAfterAd(mActivity);
        // The rewarded lookup decides the ad type: a reason with a rewarded slot finishes as
        // rewarded, and any other reason finishes as interstitial.
        if (getRewardedSlot(adReason) != null) {
            AnalyticsLogger2.logEventWithParam("DefaultAdClosed", "adUnitTag", getRewardedSlot(adReason).adUnitTag);
            onRewardedFinished(getRewardedSlot(adReason).adUnitTag);
        } else {
            AnalyticsLogger2.logEventWithParam("DefaultAdClosed", "adUnitTag", getInterstitialSlot(adReason).adUnitTag);
            onInterstitialFinished(getInterstitialSlot(adReason).adUnitTag);
        }
    }

    /**
     * Recording the showtime restarts the interval window that showAd checks. The callback is
     * cleared before it runs, so a callback that calls showAd again can store a new one without it
     * being erased.
     */
    public final void onInterstitialFinished(String adUnitTag) {
        AnalyticsLogger2.logEventWithParam("InterstitialAd_Finished", "adUnitTag", adUnitTag);

        AppSettings.sInstance.recordAdShowtime(adUnitTag);

        adState = AdState.IDLE;
        if (pendingCallback != null) {
            Runnable callback = pendingCallback;
            pendingCallback = null;
            callback.run();
        }
    }

    /**
     * Unlike onInterstitialFinished, this does not reset adState; the AdClosedEvent handler does
     * that before calling in. Flash content posts BlockEvent(false) to undo the block posted in
     * showRewardedAd, and daily usage resumes the usage tracker.
     */
    public final void onRewardedFinished(String adUnitTag) {
        AnalyticsLogger2.logEventWithParam("RewardedAd_Finished", "adUnitTag", adUnitTag);

        if (adUnitTag.equals(flashContentSlot.adUnitTag)) {
            ScopeHolder holder = ScopeHolder.get(mActivity);
            holder.dispatcher.post(new BlockEvent(false));
        } else if (adUnitTag.equals(dailyUsageSlot.adUnitTag)){
            DailyUsageTracker.sInstance.continueAfterHintCompleted(false);
        }

        AppSettings.sInstance.recordAdShowtime(adUnitTag);

        if (pendingCallback != null) {
            pendingCallback.run();
            pendingCallback = null;
        }
    }

    /**
     * Returns true only when the request was accepted and a ShowAdRunnable was posted. On false no
     * ad shows and the callback is not stored, so the caller must continue on its own.
     */
    public boolean showAd(final AdReason adReason, final Runnable callback) {

        if (PremiumModeManager.isPremium()) {
            return false;
        }

        // Per-reason kill switch, for example disable_ad_PAGE_NAVIGATION; a first value of 1
        // disables the ad, and any other or unparsable value continues.
        String[] values = BrowserClient.instance.getStringArrayPref("disable_ad_" + adReason.name());
        if (values.length > 0) {
            try {
                final int disableAd = Integer.parseInt(values[0]);
                if (disableAd == 1)
                    return false;
            } catch (NumberFormatException e) {
            }
        }

        long adIntervalMillis;
        switch (adReason) {
            case FLASH_CONTENT:
            case LISTED_SITE:
            case DAILY_USAGE:
                // Interval keys are tried from most to least specific, and the first non-empty
                // array wins.
                values = BrowserClient.instance.getStringArrayPref("rewarded_ad_interval_" + adReason.name());
                if (values.length == 0)
                    values = BrowserClient.instance.getStringArrayPref("rewarded_ad_interval");
                if (values.length == 0)
                    values = BrowserClient.instance.getStringArrayPref("interstitial_ad_interval");
                if (values.length == 0)
                    values = BrowserClient.instance.getStringArrayPref("flash_ad_interval");
                adIntervalMillis = getAdIntervalMillis(values);
                // A missing or non-positive interval blocks the ad entirely; it does not mean
                // there is no limit.
                if (adIntervalMillis <= 0)
                    return false;
                RewardedAdSlot rewardedAdSlot = getRewardedSlot(adReason);
                if (rewardedAdSlot == null)
                    return false;

                long lastRewardedShowtime = AppSettings.sInstance.prefs.getLong(
                        AppSettings.sInstance.buildAdShowtimeKey(rewardedAdSlot.adUnitTag), 0L);
                // The time since the stored showtime must reach the interval. With nothing stored,
                // the default 0 makes the elapsed time the full epoch time, so the first ad
                // passes. For example, 300 seconds gives 300000 ms, and an ad shown 200000 ms ago
                // is refused.
                if (Calendar.getInstance().getTime().getTime() - new Date(lastRewardedShowtime).getTime() < adIntervalMillis)
                    return false;
                break;
            case FULLSCREEN_VIDEO:
            case PAGE_NAVIGATION:
            // APP_OPENING has no interstitial slot, so after its interval check it reaches the
            // null check below and returns false.
            case APP_OPENING:
                // Interstitials have only one fallback, the fullscreen video key.
                values = BrowserClient.instance.getStringArrayPref("interstitial_ad_interval_" + adReason.name());
                if (values.length == 0)
                    values = BrowserClient.instance.getStringArrayPref("fullscreen_video_ad_interval");
                adIntervalMillis = getAdIntervalMillis(values);
                if (adIntervalMillis <= 0)
                    return false;
                InterstitialAdSlot interstitialAdSlot = getInterstitialSlot(adReason);
                if (interstitialAdSlot == null)
                    return false;

                long lastInterstitialShowtime = AppSettings.sInstance.prefs.getLong(
                        AppSettings.sInstance.buildAdShowtimeKey(interstitialAdSlot.adUnitTag), 0L);
                if (Calendar.getInstance().getTime().getTime() - new Date(lastInterstitialShowtime).getTime() < adIntervalMillis)
                    return false;
                break;
        }

        // The check and the claim happen atomically, so two concurrent callers cannot both leave
        // IDLE. Reason and callback are set in the same block, so the close handlers always see a
        // matching pair.
        synchronized (this) {
            if (adState != AdState.IDLE) {
                return false;
            }

            adState = AdState.LOADING;
            this.adReason = adReason;
            this.pendingCallback = callback;
        }

        // Showing is deferred to the handler's thread instead of running in the caller.
        mHandler.post(new ShowAdRunnable(this));

        return true;
    }

    // interval values are given in seconds
    private long getAdIntervalMillis(String[] values) {
        // Only the first entry counts: {"30"} gives 30000 ms, while an empty array or a
        // non-numeric entry gives 0, which showAd treats as disabled.
        long adIntervalMillis = 0;
        if (values.length > 0) {
            try {
                adIntervalMillis = 1000L * Integer.parseInt(values[0]);
            } catch (NumberFormatException e) {
                adIntervalMillis = 0;
            }
        }
        return adIntervalMillis;
    }

    public final void setupInterstitial(final InterstitialAdSlot interstitialAdSlot) {
        // Must run after mInterstitialAd is assigned and before the first loadInterstitialAd; the
        // listener receives the slot and a tag-based log prefix.
        AnalyticsLogger2.logEventWithParam("InterstitialAd_setup", "adUnitTag", interstitialAdSlot.adUnitTag);

        interstitialAdSlot.mInterstitialAd.setAdUnitId(interstitialAdSlot.adUnitId);

        final String logtagPrefix = "InterstitialAd:" + interstitialAdSlot.adUnitTag;
        interstitialAdSlot.mInterstitialAd.setAdListener(new InterstitialSlotListener(this, logtagPrefix, interstitialAdSlot));
    }

    public final void loadInterstitialAd(InterstitialAdSlot interstitialAdSlot) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Skips the request when an ad is already loaded, so repeated loadAllAds calls do not
        // replace a ready ad.
        if (!interstitialAdSlot.mInterstitialAd.isLoaded()) {
            interstitialAdSlot.mInterstitialAd.loadAd(builder.build());
        }
    }

    public final void showInterstitialAd(final InterstitialAdSlot interstitialAdSlot) {
        AnalyticsLogger2.logEventWithParam("showInterstitialAd", "adUnitTag", interstitialAdSlot.adUnitTag);

        if (interstitialAdSlot.mInterstitialAd.isLoaded()) {
            interstitialAdSlot.mInterstitialAd.show();
        } else {
            AnalyticsLogger2.logEventWithParam("InterstitialAd_adNotReady", "adUnitTag", interstitialAdSlot.adUnitTag);
            loadInterstitialAd(interstitialAdSlot);
            adState = AdState.PLAYING;

            Utils.prepareForAd(mActivity);
            DefaultAdsFragment fragment = new DefaultAdsFragment();
            fragment.setSecondsRemaining(0);
            mActivity.showFragment(fragment);
        }
    }

    /* Rewarded Ad */

    public final void prepareRewarded(final RewardedAdSlot rewardedAdSlot) {

        AnalyticsLogger2.logEventWithParam("RewardedAd_prepare", "adUnitTag", rewardedAdSlot.adUnitTag);

        // The holder is created lazily and reused; onRewardedClosed nulls it, so the next prepare
        // builds a fresh one.
        if (rewardedAdSlot.rewardedAd == null) {
            rewardedAdSlot.rewardedAd = new AdLoaderHolder(mActivity, rewardedAdSlot.adUnitId);
        }

        final AdRequest.Builder builder = new AdRequest.Builder();

        final String logtagPrefix = "RewardedAd:" + rewardedAdSlot.adUnitTag;

        if (!rewardedAdSlot.rewardedAd.adLoader.isLoaded())
            rewardedAdSlot.rewardedAd.adLoader.loadAd(builder.build(),
                    new RewardedAdCallback(this, logtagPrefix, rewardedAdSlot));
    }

    public void showRewardedAd(final RewardedAdSlot rewardedAdSlot, boolean adNotReadyFallback) {

        // block the tab content while the flash content ad is shown
        if (rewardedAdSlot == flashContentSlot) {
            ScopeHolder holder = ScopeHolder.get(mActivity);
            holder.dispatcher.post(new BlockEvent(true));
        }

        AnalyticsLogger2.logEventWithParam("RewardedAd_show", "adUnitTag", rewardedAdSlot.adUnitTag);

        final String logtagPrefix = "RewardedAd:" + rewardedAdSlot.adUnitTag;

        switch (adSource) {
            case ADMOB:
                // The show path returns early; leaving the switch means no loaded ad was
                // available.
                if (rewardedAdSlot.rewardedAd != null && rewardedAdSlot.rewardedAd.adLoader.isLoaded()) {
                    rewardedAdSlot.rewardedAd.adLoader.show(mActivity,
                            new RewardedSlotShowListener(this, logtagPrefix, rewardedAdSlot));
                    return;
                }
                break;
        }

        // Fallback: restart loading and show a DefaultAdsFragment with 10 seconds remaining.
        // PLAYING is the state onRewardedClosed checks before it opens the sponsor dialog.
        AnalyticsLogger2.logEventWithParam("RewardedAd_adNotReady", "adUnitTag", rewardedAdSlot.adUnitTag);
        prepareRewarded(rewardedAdSlot);
        adState = AdState.PLAYING;
        Utils.prepareForAd(mActivity);
        DefaultAdsFragment fragment = new DefaultAdsFragment();
        fragment.setSecondsRemaining(10);
        mActivity.showFragment(fragment);
    }

    /**
     * The failure is always logged. The retry, an ItemRunnable posted after 5 * 60 * 1000 = 300000
     * ms, is skipped once stop has set mStopped.
     */
    public final void onRewardedFailedToLoad(RewardedAdSlot rewardedAdSlot, int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("adUnitTag", rewardedAdSlot.adUnitTag);
        params.put("errorCode", Integer.toString(errorCode));

        AnalyticsLogger2.logEvent("RewardedAd_FailedToLoad", params);

        if (mStopped)
            return;

        mHandler.postDelayed(new ItemRunnable(this, rewardedAdSlot), 5 * 60 * 1000L);
    }

    /**
     * isRewarded is logged as true for any adState other than PLAYING. The source rotation then
     * advances, the used holder is discarded and a fresh load starts before the dialog check.
     */
    public final void onRewardedClosed(RewardedAdSlot rewardedAdSlot) {
        Map<String, String> params = new HashMap<>();
        params.put("adUnitTag", rewardedAdSlot.adUnitTag);
        params.put("isRewarded", Boolean.toString(adState != AdState.PLAYING));

        AnalyticsLogger2.logEvent("RewardedAd_Closed", params);

        // load next rewarded ad
        loadAdSource(true);
        rewardedAdSlot.rewardedAd = null;
        prepareRewarded(rewardedAdSlot);

        if (adState == AdState.PLAYING) {
            showSponsorDialog(rewardedAdSlot);
        }
    }

    public final void showSponsorDialog(final RewardedAdSlot rewardedAdSlot) {
        // adState becomes PROMPTED even when a dialog already exists and the method returns early.
        adState = AdState.PROMPTED;

        if (sponsorDialog != null)
            return;

        AnalyticsLogger2.logEventWithParam("RewardedAd_SponsorDialog_show", "adUnitTag", rewardedAdSlot.adUnitTag);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        if (adReason == AdReason.DAILY_USAGE)
            builder.setTitle(R.string.please_watch_an_ad_to_continue_browsing);
        else
            builder.setTitle(R.string.premium_feature);

        builder.setIcon(R.drawable.puffin_pro);

        // Not cancelable, so the dialog closes only through its OK button or the premium cancel in
        // onEvent.
        builder.setCancelable(false);

        String[] items;
        // Index 0 is always watch ad and 1 is purchase. Flash content and listed sites add a third
        // option to disable flash or close the page.
        if (adReason == AdReason.FLASH_CONTENT) {
            items = new String[] {
                    mActivity.getString(R.string.watch_ad_to_continue),
                    mActivity.getString(R.string.purchase_subscription),
                    mActivity.getString(R.string.disable_flash),
            };
        } else if (adReason == AdReason.LISTED_SITE) {
            items = new String[] {
                    mActivity.getString(R.string.watch_ad_to_continue),
                    mActivity.getString(R.string.purchase_subscription),
                    mActivity.getString(R.string.close_page),
            };
        } else {
            items = new String[] {
                    mActivity.getString(R.string.watch_ad_to_continue),
                    mActivity.getString(R.string.purchase_subscription),
            };
        }

        choiceIndex = 0;

        builder.setSingleChoiceItems(items, choiceIndex, new AdChoiceClickListener(this));

        builder.setPositiveButton(R.string.alert_dialog_ok, new SponsorDialogClickListener(this, rewardedAdSlot));

        // Kept in sponsorDialog so onEvent can cancel it and a repeat call does not open another.
        sponsorDialog = builder.create();
        sponsorDialog.show();
    }
}
