/*
 * A SeekBar used as a page-load progress indicator, driven by ViewProgressEvent. Only events from
 * the active view of the active tab count, and any other event resets the bar. progressValue is -1
 * when idle and 0–99 while loading. While loading, the bar is visible and a 30-second hide task is
 * posted again on each event, so a load that stops sending progress hides on its own. The static
 * accessors expose the value, handler and runnable fields to helper runnables.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.fenvoro.tab.Tab;

import java.lang.ref.WeakReference;

import unnamed.Subscribe;
import unnamed.HideProgressRunnable;
import unnamed.ViewProgressEvent;
import unnamed.Preconditions;
import unnamed.TabContainer;
import unnamed.ActiveView;

public class PuffinProgressBar extends SeekBar {

    public static final String LOGTAG = PuffinProgressBar.class.getCanonicalName();

    @Nullable
    public WeakReference<? extends TabContainer> activeTabProvider;

    /**
     * -1 means idle. Values from 0 to 99 mean loading. 100 and above never stay here, because they
     * trigger a reset.
     */
    public int progressValue;

    public Handler mHandler = new Handler();
    public Runnable hideRunnable;
    public Runnable pendingRunnable;

    public PuffinProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting from a reset leaves the bar hidden with progress -1.
        resetProgress();
    }

    public static int getProgressValue(PuffinProgressBar bar) {
        return bar.progressValue;
    }

    public static Runnable setHideRunnable(PuffinProgressBar bar, Runnable runnable) {
        bar.hideRunnable = runnable;
        return runnable;
    }

    public static Runnable getPendingRunnable(PuffinProgressBar bar) {
        return bar.pendingRunnable;
    }

    public static Runnable setPendingRunnable(PuffinProgressBar bar, Runnable runnable) {
        bar.pendingRunnable = runnable;
        return runnable;
    }

    public static Handler getHandler(PuffinProgressBar bar) {
        return bar.mHandler;
    }

    public void cancelCallbacks() {
        // This removes every task and message on the handler, including ones not tracked in the
        // two runnable fields.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hideProgress() {
        setVisibility(View.GONE);
    }

    public void onPause() {
    }

    @Subscribe
    public void onPuffinViewProgressChanged(ViewProgressEvent event) {
        Tab tab = Preconditions.getActiveTab(activeTabProvider);
        if (tab == null) {
            resetProgress();
            return;
        }

        ActiveView activeView = tab.activeView;
        if (activeView == null || activeView != event.view) {
            // skip the event because it is not the active view
            resetProgress();
            return;
        }

        progressValue = event.progress;

        // show at least 5% progress
        setProgress(Math.max(progressValue, 5));

        // For example, progress 3 shows the bar at 5, progress 100 resets and hides it, and a
        // negative value also resets it.
        if (progressValue >= 100) {
            resetProgress();
        } else if (progressValue >= 0) {
            setVisibility(View.VISIBLE);

            if (hideRunnable != null) {
                mHandler.removeCallbacks(hideRunnable);
                hideRunnable = null;
            }
            if (pendingRunnable != null) {
                mHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
            hideRunnable = new HideProgressRunnable(this);
            // The earlier task is cancelled and a new one posted, so the 30000 ms are counted from
            // the latest progress event.
            mHandler.postDelayed(hideRunnable, 30000);
        } else {
            resetProgress();
        }
    }

    public final void resetProgress() {
        progressValue = -1;
        setVisibility(View.GONE);
        // Both tracked tasks are cancelled so none of them fires after the reset.
        if (hideRunnable != null) {
            mHandler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
        if (pendingRunnable != null) {
            mHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    public void setActiveTabProvider(WeakReference<? extends TabContainer> tabProvider) {
        this.activeTabProvider = tabProvider;
    }

    public void showProgress() {
        // The bar is only made visible again while a load is in progress. When idle or complete it
        // stays hidden.
        if (progressValue >= 0 && progressValue < 100)
            setVisibility(View.VISIBLE);
    }
}
