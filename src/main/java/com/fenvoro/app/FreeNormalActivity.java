/*
 * Couples the browser activity with an AdsController. The controller is built in onCreate and then
 * receives lifecycle calls, fullscreen changes and bus events, mostly by direct delegation.
 * Entering fullscreen sets adsDisabled before the superclass switch, and leaving clears it after,
 * each followed by updateAdVisibility. Resume, flash changes, listed sites and runWhenReady
 * request ads through controller.adController.showAd, each with its own reason. The activity is on
 * the ScopeHolder bus only between onStart and onStop, so the @Subscribe handlers fire only while
 * it is started.
 */
package com.fenvoro.app;

import Dialoglester.navarra.lester;

import android.content.Intent;
import android.os.Bundle;

import botX.mod.m.ModEntry;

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

public class FreeNormalActivity extends NormalActivity {

    /**
     * Assigned in onCreate. Every override below dereferences it, so none of them may run before
     * onCreate.
     */
    public AdsController controller;

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        controller.adsDisabled = false;
        controller.updateAdVisibility();
    }

    @Override
    public void enterFullscreen(boolean someVideo) {
        controller.adsDisabled = true;
        controller.updateAdVisibility();
        super.enterFullscreen(someVideo);
    }

    @Override
    public void onDownloadsChanged() {
        controller.showAdBlockerDialog();
    }

    @Override
    public boolean runWhenReady(final Runnable callback) {
        // The callback is handed to the ad controller rather than run here, and showAd's result is
        // returned unchanged.
        boolean showingAd = controller.adController.showAd(AdController.AdReason.FULLSCREEN_VIDEO, callback);
        return showingAd;
    }

    @Override
    public ChestnutContentView createContentView() {
        return new FreeChestnutContentView(this, null, R.style.ChestnutContentView);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ModEntry.get(this);

        lester.LesterCustomDialog(this);

        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so it receives bottomView as the superclass leaves it once
        // creation is done.
        controller = new AdsController(this, bottomView);
        controller.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The controller is torn down before the superclass destroys the activity.
        controller.onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DailyUsageHintEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(AdsRefreshEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(VersionChangeEvent event) {
        controller.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(FlashStateChangedEvent event) {
        // The superclass handles the flash change first, then a FLASH_CONTENT ad is requested with
        // no callback.
        super.onEvent(event);
        controller.adController.showAd(AdController.AdReason.FLASH_CONTENT, null);
    }

    @Subscribe
    public void onEvent(AdClosedEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(PurchaseSubscriptionEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(AdEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(SoftKeyboardStateChangedEvent event) {
        controller.onEvent(event);
    }

    @Subscribe
    public void onEvent(ListedSiteOpenedEvent event) {
        controller.adController.showAd(AdController.AdReason.LISTED_SITE, null);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        controller.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // The ad view and controller are paused before the superclass pauses. onResume resumes
        // them in the reverse order.
        controller.mAdView.pause();
        controller.adController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.adController.resume();
        controller.mAdView.resume();
        // Each resume, including the one that follows the first start, requests an APP_OPENING ad.
        controller.adController.showAd(AdController.AdReason.APP_OPENING, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is keyed to the application context and pairs with the unregister call in
        // onStop.
        ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);
        controller.adController.start();
        // The banner is loaded into the controller's own ad view only after the ad controller has
        // started.
        controller.adController.loadBannerAd(controller.mAdView);
    }

    @Override
    public void onStop() {
        controller.adController.stop();
        ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);
        super.onStop();
    }
}
