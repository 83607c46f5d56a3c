/*
 * Fans out ad lifecycle callbacks from AdEventListener to separate listener objects: clicks,
 * opening and closing, leaving the app, loading, impressions via start, two-string events, and
 * video and reward events. Callbacks with no matching listener are accepted and ignored: load
 * failures, single-string app events, metadata, rewards with an item, custom events, error codes,
 * extras, load start and request completion. Each forwarding call uses its listener field
 * directly, with no null check.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzato;

/**
 * 广告监听适配器
 */
public class AdListenerAdapter extends AdEventListener {

  public final AppEventListener pairListener;
  public final AdOpenCloseListener openCloseListener;
  public final RewardListener rewardListener;
  public final AdClickListener clickListener;
  public final StartOnceBroadcaster impressionListener;
  public final AdLeftApplicationListener leftAppListener;
  public final ListenerSet loadedListener;

  /**
   * No argument is checked for null, so a null listener throws NullPointerException only when the
   * first event routed to it arrives.
   */
  public AdListenerAdapter(AdClickListener clickListener, StartOnceBroadcaster impressionListener,
      AdLeftApplicationListener leftAppListener, ListenerSet loadedListener, AppEventListener pairListener,
      AdOpenCloseListener openCloseListener, RewardListener rewardListener) {
    this.clickListener = clickListener;
    this.impressionListener = impressionListener;
    this.leftAppListener = leftAppListener;
    this.loadedListener = loadedListener;
    this.pairListener = pairListener;
    this.openCloseListener = openCloseListener;
    this.rewardListener = rewardListener;
  }

  @Override
  public final void onAdClicked() {
    clickListener.onAdClicked();
  }

  @Override
  public final void onAdClosed() {
    openCloseListener.onAdClosed();
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
  }

  @Override
  public final void onAdLeftApplication() {
    leftAppListener.onAdLeftApplication();
  }

  @Override
  public final void onAdLoaded() {
    loadedListener.onAdLoaded();
  }

  @Override
  public final void onAdOpened() {
    openCloseListener.onAdOpened();
  }

  @Override
  public final void onAppEvent(String arg0) {
  }

  /**
   * The two-string form is routed to pairListener.onAppEvent, while the one-string onAppEvent
   * above drops its value.
   */
  @Override
  public final void onEvent(String arg0, String arg1) {
    pairListener.onAppEvent(arg0, arg1);
  }

  @Override
  public final void onVideoComplete() {
    rewardListener.onVideoComplete();
  }

  @Override
  public final void onVideoStart() {
    rewardListener.onVideoStart();
  }

  /**
   * start is the impression signal and is passed on to the StartOnceBroadcaster.
   */
  @Override
  public final void start() {
    impressionListener.start();
  }

  /**
   * rewardListener receives video start, video complete, reward earned and ad closing, so it must
   * handle all four.
   */
  @Override
  public void onRewardEarned() {
    rewardListener.onRewardEarned();
  }

  @Override
  public final void onAdMetadata(AdMetadata bd) {
  }

  @Override
  public final void onRewarded(RewardItem rewardItem, String s) {
  }

  @Override
  public void onAdClosing() {
    rewardListener.onAdClosing();
  }

  @Override
  public void onCustomEvent(CustomEventData g) {

  }

  @Override
  public void onErrorCode(int i) {

  }

  @Override
  public void onExtras(Bundle arg0) {

  }

  @Override
  public void onLoadStarted() {

  }

  @Override
  public void onRequestComplete(zzato data) {

  }
}
