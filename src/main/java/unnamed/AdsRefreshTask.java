/*
 * Runnable that ticks a countdown on the given ad fragment. Each run, while the fragment is
 * resumed and seconds remain, it decrements the remaining seconds and redraws the countdown view.
 */
package unnamed;

import com.fenvoro.app.ad.DefaultAdsFragment;

/**
 * This class is used for countdown
 */
public class AdsRefreshTask implements Runnable {
    public final DefaultAdsFragment fragment;

    public AdsRefreshTask(DefaultAdsFragment defaultAdsFragment) {
        fragment = defaultAdsFragment;
    }

    @Override
    public void run() {
        // A paused fragment skips the tick without losing a second, and a count of zero stops
        // further decrements.
        if (fragment.isResumed() && DefaultAdsFragment.getSecondsRemaining(fragment) != 0) {
            DefaultAdsFragment.decrementSecondsRemaining(fragment);
            DefaultAdsFragment.refreshCountdownView(fragment);
        }
    }
}
