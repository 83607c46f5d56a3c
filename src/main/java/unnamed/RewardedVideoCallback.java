/*
 * Completion callback for a rewarded video load; both outcomes run while holding the ad object's
 * lock and clear its loading state first. On failure it passes an error code derived from the
 * throwable to the bound ad listener and reports the exception. On success it stores the presenter
 * on the ad and then tells the presenter it has loaded.
 */
package unnamed;

public final class RewardedVideoCallback implements CompletionCallback {
  public final RewardedVideoAdImpl rewardedVideoAd;
  public final ProviderBinding adData;
  
  public RewardedVideoCallback(RewardedVideoAdImpl paramAdImpl, ProviderBinding paramProviderBinding) {
    this.rewardedVideoAd = paramAdImpl;
    this.adData = paramProviderBinding;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable) {
    synchronized (this.rewardedVideoAd) {
      RewardedVideoAdImpl.clearLoading(this.rewardedVideoAd);
      ((AdListenerBinding)this.adData).listenerProvider.get().onAdFailedToLoad(AdErrorUtils.errorCodeOf(paramThrowable));
      Utils.reportException(paramThrowable, "NonagonRewardedVideoAdImpl.onFailure");
      return;
    } 
  }
  
  @Override
  public final void onSuccess(Object paramObject) {
    RewardedAdPresenter presenter = (RewardedAdPresenter)paramObject;
    synchronized (this.rewardedVideoAd) {
      RewardedVideoAdImpl.clearLoading(this.rewardedVideoAd);
      RewardedVideoAdImpl.setPresenter(this.rewardedVideoAd, presenter);
      presenter.onLoaded();
      return;
    } 
  }
}
