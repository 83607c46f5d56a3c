package com.fenvoro.singletab;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import unnamed.TabContainer;

public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveTabProvider(WeakReference<? extends TabContainer> activeTabProvider) {
    }

    // Disables the pull gesture once a touch sequence ends, then runs the regular interception.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Falls through to the check below: once disabled, isEnabled() is false, so later
                // events are not intercepted until the layout is enabled again.
                this.setEnabled(false);
        }

        // The rest is the library's own interception: ensure the target, skip while returning,
        // refreshing or when the child can scroll up, and start dragging past the touch slop.
        return super.onInterceptTouchEvent(ev);
    }
}
