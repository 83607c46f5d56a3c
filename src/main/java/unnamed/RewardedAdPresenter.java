/*
 * Allows a rewarded ad to be shown once. showRewardedAd first refuses when a flag-enabled
 * foreground check finds the app in the background, then refuses any repeat call. Otherwise it
 * notifies the ad controller and hands display to the RewardedShowHandler. Refusals go to
 * AdFailureReporter with a numeric code, and a background refusal can also be published as a
 * blocked impression.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.ads.zzato;

public final class RewardedAdPresenter extends RewardedAdBase {
  public final AdShowController adController;
  public final AdFailureReporter reporter;

  public final Context context;
  public final RewardedShowHandler showCallback;
  public final ScopedValue scopedValue;

  public final BlockedImpressionReporter eventPublisher;
  public final RewardInfo rewardItem;

  /**
   * Becomes true on the first call that passes the foreground check and stays true, so at most one
   * ad is shown per presenter.
   */
  public boolean rewardGranted = false;

  public RewardedAdPresenter(
      Context context, RewardedShowHandler showCallback, AdShowController adController,
      AdFailureReporter reporter, AdLifecycleListener pr, ScopedValue scopedValue, RewardedAdRequest request,
      BlockedImpressionReporter eventPublisher) {
    this.context = context;
    this.showCallback = showCallback;
    this.adController = adController;
    this.reporter = reporter;
    this.pr = pr;
    this.scopedValue = scopedValue;
    this.eventPublisher = eventPublisher;

    zzato reward = request.reward;
    // When the request carries no reward, the reward item falls back to a default type and an
    // amount of 1.
    this.rewardItem = new SimpleRewardInfo(reward != null ? reward.type : "", reward != null ? reward.ah : 1);
  }

  public final void showRewardedAd(boolean immersiveMode, @Nullable Activity activity) {
    // The foreground check runs only while the rewardedForegroundCheck flag is on, and a refusal
    // here reports code 3.
    if (FlagStore.instance.reader.get(AdFlags.rewardedForegroundCheck).booleanValue()
        && OmidSdkHolder.instance.appState.isInBackground(context)) {
      CommonUtil.logWarning("Rewarded ad can not be shown when app is not in foreground.");
      reporter.reportFailure(3);
      // A separate flag controls whether the blocked impression is also published.
      if (FlagStore.instance.reader.get(AdFlags.rewardedBackgroundReport).booleanValue()) {
        eventPublisher.reportBlockedImpression(BlockReasonHolder.DEFAULT.reasons.appInBackground);
      }
      return;
    }

    // A repeat call reports code 1.
    if (rewardGranted) {
      CommonUtil.logWarning("The rewarded ad have been showed.");
      reporter.reportFailure(1);
      return;
    }

    // The flag is set before the show call, so a second call is refused even if showing throws.
    rewardGranted = true;
    adController.onShow();

    // A supplied activity is preferred as the display context; otherwise the constructor's context
    // is used.
    Context rewardContext = activity == null ? context : activity;
    showCallback.show(immersiveMode, rewardContext);
  }
}
