/*
 * Adds advertising to the incognito browsing activity through an AdsController created in onCreate
 * over bottomView. Lifecycle calls and most subscribed events are forwarded to that controller,
 * and ads are requested on resume (app opening), for flash content, for listed sites and for
 * fullscreen video. Subscription to the application-wide ScopeHolder lasts from onStart to onStop,
 * and content is shown in a FreeChestnutContentView.
 */
package com.fenvoro.app;

import android.content.Intent;
import android.os.Bundle;

import com.fenvoro.app.view.ChestnutContentView;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AdClosedEvent;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.AdsController;
import unnamed.DailyUsageHintEvent;
import unnamed.AdsRefreshEvent;
import unnamed.VersionChangeEvent;
import unnamed.FlashStateChangedEvent;
import unnamed.PurchaseSubscriptionEvent;
import unnamed.SoftKeyboardStateChangedEvent;
import unnamed.ListedSiteOpenedEvent;
import unnamed.ScopeHolder;
import unnamed.Subscribe;

public class FreeIncognitoActivity extends IncognitoActivity {
    /**
     * Assigned in onCreate after super.onCreate; every override below except createContentView
     * reads it.
     */
    public AdsController adsController;

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        // Ads stay hidden while fullscreen: enterFullscreen disables them before the base call,
        // and exitFullscreen re-enables them after it, each followed by updateAdVisibility.
        this.adsController.adsDisabled = false;
        this.adsController.updateAdVisibility();
    }

    @Override
    public void enterFullscreen(boolean lock) {
        this.adsController.adsDisabled = true;
        this.adsController.updateAdVisibility();
        super.enterFullscreen(lock);
    }

    @Override
    public void onDownloadsChanged() {
        this.adsController.showAdBlockerDialog();
    }

    @Override
    public boolean runWhenReady(Runnable todo) {
        // The follow-up task goes to the fullscreen-video ad request, and showAd's boolean is
        // returned as is.
        return this.adsController.adController.showAd(AdController.AdReason.FULLSCREEN_VIDEO, todo);
    }

    @Override
    public ChestnutContentView createContentView() {
        return new FreeChestnutContentView(this, null, R.style.ChestnutContentView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adsController = new AdsController(this, bottomView);
        this.adsController.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        this.adsController.onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DailyUsageHintEvent event2) {
        this.adsController.onEvent(event2);
    }

    @Subscribe
    public void onEvent(AdsRefreshEvent event2) {
        this.adsController.onEvent(event2);
    }

    @Subscribe
    public void onEvent(VersionChangeEvent mainActivityFooVersionChangeEvent) {
        this.adsController.onEvent(mainActivityFooVersionChangeEvent);
    }

    @Override
    @Subscribe
    public void onEvent(FlashStateChangedEvent flashStateChangedEvent) {
        super.onEvent(flashStateChangedEvent);
        // The base class handles the flash change first; the ad request then carries no follow-up
        // task.
        this.adsController.adController.showAd(AdController.AdReason.FLASH_CONTENT, null);
    }

    @Subscribe
    public void onEvent(AdClosedEvent adClosedEvent) {
        this.adsController.onEvent(adClosedEvent);
    }

    @Subscribe
    public void onEvent(PurchaseSubscriptionEvent purchaseSubscriptionEvent) {
        this.adsController.onEvent(purchaseSubscriptionEvent);
    }

    @Subscribe
    public void onEvent(AdEvent remoteSettingsEvent) {
        this.adsController.onEvent(remoteSettingsEvent);
    }

    @Subscribe
    public void onEvent(SoftKeyboardStateChangedEvent softKeyboardStateChangeDetectedEvent) {
        this.adsController.onEvent(softKeyboardStateChangeDetectedEvent);
    }

    @Subscribe
    public void onEvent(ListedSiteOpenedEvent event5) {
        this.adsController.adController.showAd(AdController.AdReason.LISTED_SITE, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The ad controller sees the new intent before the base activity does.
        this.adsController.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Ads pause before the base activity; onResume resumes them after it, in reverse order,
        // and then requests an app-opening ad.
        this.adsController.mAdView.pause();
        this.adsController.adController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adsController.adController.resume();
        this.adsController.mAdView.resume();
        this.adsController.adController.showAd(AdController.AdReason.APP_OPENING, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the application context's scope, not this activity's; onStop undoes it
        // after stopping the ad controller. Each start loads a banner into mAdView.
        ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);
        this.adsController.adController.start();
        this.adsController.adController.loadBannerAd(this.adsController.mAdView);
    }

    @Override
    public void onStop() {
        this.adsController.adController.stop();
        ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);
        super.onStop();
    }
}
