/*
 * Throttles scroll events into visibility checks for a tracker.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final VisibilityTracker visibilityTracker;

    public ScrollListener(VisibilityTracker visibilityTracker) {
        this.visibilityTracker = visibilityTracker;
    }

    @Override
    public void onScrollChanged() {

        long currentTime = System.currentTimeMillis();

        // At most one reschedule per 100 ms: scrolls at 1000 and 1050 ms post once; a scroll at
        // 1150 removes the pending task and reposts it for 1450, so the check runs 300 ms after
        // the last accepted scroll.
        if (currentTime > visibilityTracker.visibleTime + 100) {
            visibilityTracker.visible = true;
            visibilityTracker.visibleTime = currentTime;
            visibilityTracker.mVisibilityMonitoringHandler.removeCallbacks(visibilityTracker.scrollCheckTask);
            visibilityTracker.mVisibilityMonitoringHandler.postDelayed(visibilityTracker.scrollCheckTask, 300);
        }
    }
}
