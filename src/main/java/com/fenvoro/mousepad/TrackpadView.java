/*
 * Interprets touches on an image view as trackpad gestures and reports them to a TrackpadListener.
 * Each gesture starts in mouse mode; once the pointer moves more than 10 pixels from its down
 * point, one finger switches to scroll mode and several fingers switch to drag mode. Moves then
 * report their step since the previous event as scroll or drag deltas, with onDragStart sent once
 * before the first drag. On release the view ends the drag or scroll, or reports a tap for a short
 * single-finger touch that never scrolled. The fields lastX, lastY and lastPointerCount are
 * updated at the end of every event and are read by the next one.
 */
package com.fenvoro.mousepad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import unnamed.TrackpadLongPressRunnable;

public class TrackpadView extends ImageView {
    private static final String CLASS_NAME = TrackpadView.class.getCanonicalName();

    public TrackpadListener mListener;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public int mMode = MODE_MOUSE;
    public int lastPointerCount;
    public boolean multiTouched;
    public boolean dragStarted = true;
    public Handler mHandler = new Handler();
    public Runnable longPressRunnable = new TrackpadLongPressRunnable(this);

    public static final int MODE_MOUSE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_SCROLL = 2;
    public long downTime;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TrackpadListener getListener(TrackpadView view) {
        return view.mListener;
    }

    /**
     * Marks the gesture as multi-touch and puts it in drag mode with a fresh drag start. The next
     * ACTION_DOWN resets all three fields, so this only affects the gesture in progress.
     */
    public void enableScrollMode() {
        multiTouched = true;
        dragStarted = false;
        mMode = MODE_DRAG;
    }

    public void setListener(TrackpadListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Enter drag mode only when multi-pointers are touched.
        if (event.getPointerCount() > 1 && !multiTouched) {
            multiTouched = true;
            // Clearing dragStarted here lets onDragStart fire again for this multi-finger gesture.
            dragStarted = false;
        }
        // getAction() is compared without masking, so pointer-down and pointer-up events for extra
        // fingers match no case; they still update the last-position fields at the bottom.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMode = MODE_MOUSE;
                downX = event.getX();
                lastX = downX;
                downY = event.getY();
                lastY = downY;
                downTime = event.getEventTime();
                // The reset happens after the multi-pointer check above, which cannot fire on a
                // down event because only one pointer is present then.
                multiTouched = false;
                mHandler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - downX;
                float dY = event.getY() - downY;
                // The expression equals the straight-line distance from the down point; a move of
                // 6 by 8 gives exactly 10 and does not yet change the mode.
                if (Math.sqrt(dX * dX + (event.getY() - downY) * dY) > 10) {
                    if (multiTouched) {
                        // A multi-touch gesture with only one finger left keeps its current mode
                        // instead of falling back to scroll.
                        if (event.getPointerCount() > 1) {
                            mMode = MODE_DRAG;
                        }
                    } else {
                        mMode = MODE_SCROLL;
                    }
                    mHandler.removeCallbacks(longPressRunnable);
                }
                // Deltas are sent only when the pointer count matches the previous event, so
                // adding or lifting a finger does not produce a jump in position.
                if (lastPointerCount == event.getPointerCount()) {
                    if (mMode == MODE_SCROLL) {
                        dX = event.getX() - lastX;
                        dY = event.getY() - lastY;
                        mListener.onScroll(dX, dY);
                    } else if (mMode == MODE_DRAG) {
                        dX = event.getX() - lastX;
                        dY = event.getY() - lastY;
                        if (!dragStarted) {
                            dragStarted = true;
                            mListener.onDragStart();
                        }
                        mListener.onDrag(dX, dY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(longPressRunnable);
                // A multi-touch gesture always ends with one of the two end callbacks, even if it
                // never moved far enough to reach drag mode.
                if (multiTouched) {
                    if (mMode == MODE_DRAG) {
                        mListener.onDragEnd();
                    } else {
                        mListener.onScrollEnd();
                    }
                } else {
                    if (mMode != MODE_SCROLL) {
                        // A tap needs a touch shorter than 1500 ms that never entered scroll mode;
                        // a long press that stayed still still counts if it is under that limit.
                        if (event.getEventTime() - downTime < 1500) {
                            mListener.onTap();
                        }
                    }
                }
                break;
        }

        lastPointerCount = event.getPointerCount();
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public static abstract class TrackpadListener {
        public abstract boolean onDrag(float x, float y);

        public abstract boolean onScroll(float x, float y);

        public abstract boolean onTap();

        public abstract boolean onDragStart();

        public abstract boolean onDragEnd();

        public abstract boolean onScrollEnd();

        public abstract void onLongPress();
    }
}
