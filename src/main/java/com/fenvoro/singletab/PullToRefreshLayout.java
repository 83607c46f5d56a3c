package com.fenvoro.singletab;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import unnamed.TabProvider;

public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveTabProvider(WeakReference<? extends TabProvider> activeTabProvider) {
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

        Oj();
        if (QR && action == MotionEvent.ACTION_DOWN) {
            // QR is cleared only when a new gesture starts.
            QR = false;
        }
        if (!isEnabled() || QR || Nj() || FR || LR) {
            return false;
        }

        int pointerIndex;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setTargetOffsetTopAndBottom(UR - mCircleView.getTop());
                Fz = ev.getPointerId(0);
                pQ = false;
                pointerIndex = ev.findPointerIndex(Fz);
                // A negative index means the pointer id is absent from this event, so there is no
                // interception.
                if (pointerIndex < 0) {
                    return false;
                }
                OR = ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Fz == -1) {
                    Log.e(SwipeRefreshLayout.ER, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }
                pointerIndex = ev.findPointerIndex(Fz);
                if (pointerIndex < 0) {
                    return false;
                }
                h(ev.getY(pointerIndex));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                d(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pQ = false;
                Fz = -1;
                break;
        }
        // pQ is reset to false on ACTION_DOWN, so each gesture starts uncaptured.
        return pQ;
    }
}
