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

/**
 * Incognito activity with ads. Lifecycle steps and bus events are forwarded to AdsController,
 * which is created in onCreate, so the other callbacks expect it to exist.
 */
public class FreeIncognitoActivity extends IncognitoActivity {
    public AdsController incognitoHelper;

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        this.incognitoHelper.adsDisabled = false;
        this.incognitoHelper.updateAdVisibility();
    }

    @Override
    public void enterFullscreen(boolean lock) {
        this.incognitoHelper.adsDisabled = true;
        this.incognitoHelper.updateAdVisibility();
        super.enterFullscreen(lock);
    }

    @Override
    public void onDownloadsChanged() {
        this.incognitoHelper.showAdBlockerDialog();
    }

    @Override
    public boolean runWhenReady(Runnable todo) {
        return this.incognitoHelper.adViewHelper.showAd(AdController.AdReason.FULLSCREEN_VIDEO, todo);
    }

    @Override
    public ChestnutContentView createContentView() {
        return new FreeChestnutContentView(this, null, R.style.ChestnutContentView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.incognitoHelper = new AdsController(this, bottomView);
        this.incognitoHelper.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        this.incognitoHelper.onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DailyUsageHintEvent event2) {
        this.incognitoHelper.onEvent(event2);
    }

    @Subscribe
    public void onEvent(AdsRefreshEvent event2) {
        this.incognitoHelper.onEvent(event2);
    }

    @Subscribe
    public void onEvent(VersionChangeEvent mainActivityFooVersionChangeEvent) {
        this.incognitoHelper.onEvent(mainActivityFooVersionChangeEvent);
    }

    @Override
    @Subscribe
    public void onEvent(FlashStateChangedEvent flashStateChangedEvent) {
        super.onEvent(flashStateChangedEvent);
        this.incognitoHelper.adViewHelper.showAd(AdController.AdReason.FLASH_CONTENT, null);
    }

    @Subscribe
    public void onEvent(AdClosedEvent adClosedEvent) {
        this.incognitoHelper.onEvent(adClosedEvent);
    }

    @Subscribe
    public void onEvent(PurchaseSubscriptionEvent purchaseSubscriptionEvent) {
        this.incognitoHelper.onEvent(purchaseSubscriptionEvent);
    }

    @Subscribe
    public void onEvent(AdEvent remoteSettingsEvent) {
        this.incognitoHelper.onEvent(remoteSettingsEvent);
    }

    @Subscribe
    public void onEvent(SoftKeyboardStateChangedEvent softKeyboardStateChangeDetectedEvent) {
        this.incognitoHelper.onEvent(softKeyboardStateChangeDetectedEvent);
    }

    @Subscribe
    public void onEvent(ListedSiteOpenedEvent event5) {
        this.incognitoHelper.adViewHelper.showAd(AdController.AdReason.LISTED_SITE, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.incognitoHelper.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        this.incognitoHelper.mAdView.pause();
        this.incognitoHelper.adViewHelper.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.incognitoHelper.adViewHelper.resume();
        this.incognitoHelper.mAdView.resume();
        this.incognitoHelper.adViewHelper.showAd(AdController.AdReason.APP_OPENING, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on the application-context scope in onStart and unregistered in onStop, so
        // events arrive only between start and stop.
        ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);
        this.incognitoHelper.adViewHelper.start();
        this.incognitoHelper.adViewHelper.loadBannerAd(this.incognitoHelper.mAdView);
    }

    @Override
    public void onStop() {
        this.incognitoHelper.adViewHelper.stop();
        ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);
        super.onStop();
    }
}
