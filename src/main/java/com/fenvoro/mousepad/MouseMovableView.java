/*
 * Turns one-finger touches on a frame layout into pointer-movement callbacks for a listener. A
 * touch-down records the start point, notifies onDown and schedules a long-press runnable after
 * the system long-press timeout. Moves stay silent until the finger passes the touch slop; that
 * cancels the long press and switches to dragging, after which every move reports its offset from
 * the start point. Lifting or cancelling removes any pending long press and calls onUp. A listener
 * must be set before the first touch, because each branch calls it directly.
 */
package com.fenvoro.mousepad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.MouseLongPressRunnable;

public class MouseMovableView extends FrameLayout {
    private static final String CLASS_NAME = MouseMovableView.class.getCanonicalName();

    public float downX;
    public float downY;
    public boolean isDragging;
    public MouseMovableListener mListener;
    public Handler mHandler = new Handler();

    public Runnable longPressRunnable = new MouseLongPressRunnable(this);

    public MouseMovableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MouseMovableListener getListener(MouseMovableView view) {
        return view.mListener;
    }

    public void setListener(MouseMovableListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are divided by the event's precision, so the offsets reported
        // below are in those scaled units rather than plain pixels.
        float X = event.getRawX() / event.getXPrecision();
        float Y = event.getRawY() / event.getYPrecision();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts in the non-dragging state, so the slop check below runs
                // again for every gesture.
                isDragging = false;
                downX = X;
                downY = Y;
                mListener.onDown();
                mHandler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous event, so onMove
                // receives the total movement so far.
                float dX = X - downX;
                float dY = Y - downY;
                if (isDragging) {
                    mListener.onMove(dX, dY);
                } else {
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    float deltaSq = dX * dX + dY * dY;
                    float threashold = touchSlop * touchSlop;
                    // Squared distances avoid a square root: with a slop of 8 the threshold is 64,
                    // and a move of 6 by 6 gives 72, which starts dragging. The move that crosses
                    // the slop is not itself reported.
                    if (deltaSq > threashold) {
                        mHandler.removeCallbacks(longPressRunnable);
                        isDragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(longPressRunnable);
                mListener.onUp();
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public static abstract class MouseMovableListener {
        public abstract void onDown();

        public abstract void onMove(float dX, float dY);

        public void onUp() {
        }

        public void onLongPress() {
        }
    }
}
