/*
 * Shows an ad page in a WebView, with a close button that unlocks after a countdown. While
 * secondsRemaining is nonzero, updateCountdownView shows the number, dims the button and posts
 * countdownRunnable one second later. The static helpers expose the counter, a decrement and the
 * redraw to code outside the class. onPause removes pending posts and event registration, and
 * onResume redraws, which posts again, so nothing is pending while paused.
 */
package com.fenvoro.app.ad;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AdClosedEvent;
import unnamed.AdEvent;
import unnamed.AdsRefreshTask;
import unnamed.AdsWebViewClient;
import unnamed.BaseFragment;
import unnamed.DailyUsageTracker;
import unnamed.PremiumModeManager;
import unnamed.ScopeHolder;
import unnamed.Subscribe;

public class DefaultAdsFragment extends BaseFragment implements View.OnClickListener {

  public WebView mWebView;
  public View mBtClose;
  public View mCloseCountdownContainer;
  public TextView mTextViewCloseCountdown;

  public int secondsRemaining = 0;
  public Runnable countdownRunnable = null;
  public Handler mHandler = new Handler();
  public Runnable closeAction = null;

  public static int getSecondsRemaining(DefaultAdsFragment fragment) {
    return fragment.secondsRemaining;
  }

  public static boolean checkPremiumPurchaseUri(DefaultAdsFragment fragment, Uri uri) {
    return fragment.isPremiumPurchaseUri(uri);
  }

  // Returns the value before decrementing.
  public static int decrementSecondsRemaining(DefaultAdsFragment fragment) {
    return fragment.secondsRemaining--;
  }

  public static void refreshCountdownView(DefaultAdsFragment fragment) {
    fragment.updateCountdownView();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_default_ads;
  }

  public void setSecondsRemaining(int seconds) {
    secondsRemaining = seconds;
  }

  public void setCloseAction(Runnable runnable) {
    this.closeAction = runnable;
  }

  @Override
  public boolean onBackPressed() {
    // Returns false only when secondsRemaining is zero or below and no close action is set.
    return secondsRemaining > 0 || closeAction != null;
  }

  @Override
  public void setupViews() {
    mWebView.loadUrl("https://www.browser.example/ads/pro.html");

    mWebView.setWebViewClient(new AdsWebViewClient(this));

    mBtClose.setOnClickListener(this);

    countdownRunnable = new AdsRefreshTask(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registering with both the activity's and the application's ScopeHolder lets onEvent receive
    // from either; onPause undoes both.
    ScopeHolder.get(getActivity()).register(this);
    ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);
    updateCountdownView();

    PremiumModeManager.sInstance.attachWhenReady(getActivity());
  }

  @Override
  public void onPause() {
    mHandler.removeCallbacks(countdownRunnable);
    ScopeHolder.get(getActivity()).unregister(this);
    ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);

    super.onPause();
  }

  @Override
  public void onDestroy() {
    ScopeHolder scopeHolder = ScopeHolder.get(this.getActivity());
    // Tells the activity's subscribers the ad closed, passing true when a close action had been
    // set.
    scopeHolder.dispatcher.post(new AdClosedEvent(this.closeAction != null));
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(AdEvent e) {
    if (PremiumModeManager.isPremium()) {
      getFragmentManager().popBackStack();
    }
  }

  @Override
  public void onClick(View v) {
    if (v == mBtClose) {
      // A set close action runs whenever the tracker says a hint or block is due, whatever the
      // countdown; otherwise the ad closes only at exactly 0, so taps during the countdown do
      // nothing.
      if (closeAction != null && DailyUsageTracker.sInstance.isHintOrBlockDue()) {
        PremiumModeManager.sInstance.attachWhenReady(getActivity());
        closeAction.run();
      } else if (secondsRemaining == 0) {
        getFragmentManager().popBackStack();
      }
    }
  }

  public final boolean isPremiumPurchaseUri(Uri uri) {
    if (uri == null) {
      return false;
    }

    // && binds before ||, giving three alternatives: puffin-x-callback with host purchase_premium,
    // a market: URI with id com.fenvoro.puffin, or an http(s) play.google.com URI with that id; a
    // null scheme fails all three.
    return "puffin-x-callback".equals(uri.getScheme()) &&
        "purchase_premium".equals(uri.getHost()) ||
        "market".equals(uri.getScheme()) &&
        "com.fenvoro.puffin".equals(uri.getQueryParameter("id")) ||
        uri.getScheme() != null && uri.getScheme().startsWith("http") &&
            "play.google.com".equals(uri.getHost()) &&
            "com.fenvoro.puffin".equals(uri.getQueryParameter("id"));
  }

  public final void updateCountdownView() {
    if (secondsRemaining == 0) {
      mCloseCountdownContainer.setVisibility(View.GONE);
      mBtClose.setAlpha(1f);
    } else {
      mTextViewCloseCountdown.setText(Integer.toString(secondsRemaining));

      mCloseCountdownContainer.setVisibility(View.VISIBLE);
      mBtClose.setAlpha(0.3f);

      // At 3 this shows "3" at 0.3 alpha and schedules the next tick in 1000 ms; at 0 the
      // container hides and the button returns to full opacity.
      mHandler.postDelayed(countdownRunnable, 1000);
    }
  }
}
