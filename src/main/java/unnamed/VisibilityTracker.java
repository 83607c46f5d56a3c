/*
 * Schedules visibility checks for one Taboola image or text view on the handler supplied by the
 * TaboolaApi instance for the publisher. startMonitoring posts one check after 400 ms and
 * registers a scroll listener; each scroll cancels the pending scroll check and reposts it, so a
 * burst of scrolls yields one check 400 ms after the last. stopMonitoring undoes both, and
 * isRunning makes repeated start or stop calls do nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taboola.android.api.TBImageView;
import com.taboola.android.api.TBTextView;
import com.taboola.android.api.TaboolaApi;

public class VisibilityTracker {

    private static final String TAG = VisibilityTracker.class.getSimpleName();
    private static final int DELAYED_CHECK_INTERVAL = 400;

    public View trackedView;
    public Handler mVisibilityMonitoringHandler;

    public final String mPublisherId;

    public boolean isRunning = false;
    public boolean visible = false;
    public long startTime;
    public long visibleTime = 0;

    public VisibilityTracker(View view, String publisherId) {
        mPublisherId = publisherId;
        trackedView = view;
        // The handler is fetched once here, so every check runs on the thread of that handler's
        // looper.
        mVisibilityMonitoringHandler = TaboolaApi.getInstance(mPublisherId).getVisibilityMonitoringHandler();
    }

    public ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            mVisibilityMonitoringHandler.removeCallbacks(scrollCheckTask);
            mVisibilityMonitoringHandler.postDelayed(scrollCheckTask, DELAYED_CHECK_INTERVAL);
        }
    };

    /**
     * Kept apart from delayedCheckTask so scroll debouncing removes only its own pending post and
     * leaves the initial check scheduled.
     */
    public Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            checkViewVisibility(trackedView);
        }
    };

    public Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            checkViewVisibility(trackedView);
        }
    };

    private void checkViewVisibility(View view) {

        if (trackedView != null) {
            if (view instanceof TBImageView) {
                ((TBImageView) trackedView).checkVisibility();
            } else if (view instanceof TBTextView) {
                ((TBTextView) trackedView).checkVisibility();
            }
        }
    }

    public synchronized void startMonitoring() {
        if (!isRunning) {
            isRunning = true;
            startTime = System.currentTimeMillis();

            mVisibilityMonitoringHandler.postDelayed(delayedCheckTask, DELAYED_CHECK_INTERVAL);
            trackedView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        }
    }

    public synchronized void stopMonitoring() {
        if (isRunning) {
            isRunning = false;
            trackedView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
            // Both pending posts are cancelled so no further check is scheduled to run after
            // stopping.
            mVisibilityMonitoringHandler.removeCallbacks(scrollCheckTask);
            mVisibilityMonitoringHandler.removeCallbacks(delayedCheckTask);
        }
    }
}
