/*
 * Draws a scroll wheel from two tiled textures and converts one-finger swipes into wheel events
 * for a listener. The constructor turns both drawable resources into repeating bitmap drawables;
 * onDraw paints one or the other, and every move flips the choice and redraws, so the wheel seems
 * to turn. Touch coordinates are divided by 10, and moves build up an offset from an anchor point.
 * A scroll event is sent when more than 100 ms has passed or the offset shrinks, after which the
 * anchor moves to the previous position. Down, scroll and up events carry type codes 8, 9 and 10.
 */
package com.fenvoro.mousepad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenvoro.lemonade.LemonUtilities;

import com.fenvoro.puffinCloudappsPaid.R;

public class TrackpadWheelView extends ImageView {

    public TrackpadWheelListener mListener;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public float deltaX;
    public float deltaY;
    public boolean alternate;
    public long lastEventTime;
    public BitmapDrawable wheelDrawable;
    public BitmapDrawable wheelRevDrawable;

    public TrackpadWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Drawable wheel = ResourcesCompat.getDrawable(getResources(), R.drawable.mouse_pad_wheel, null);
        // A missing resource leaves the drawable null, and onDraw then paints nothing for that
        // frame.
        if (wheel != null) {
            Bitmap textureBitmap = LemonUtilities.drawableToBitmap(wheel);
            wheelDrawable = new BitmapDrawable(getResources(), textureBitmap);
            wheelDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        final Drawable wheelRev = ResourcesCompat.getDrawable(getResources(), R.drawable.mouse_pad_wheel_rev, null);
        if (wheelRev != null) {
            Bitmap textureBitmap = LemonUtilities.drawableToBitmap(wheelRev);
            wheelRevDrawable = new BitmapDrawable(getResources(), textureBitmap);
            wheelRevDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public void setListener(TrackpadWheelListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the chosen wheel texture is painted; the ImageView's own drawing is not invoked.
        BitmapDrawable drawable = alternate ? wheelRevDrawable : wheelDrawable;
        if (drawable != null) {
            drawable.setBounds(canvas.getClipBounds());
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-finger events are consumed and ignored, so they leave the anchor and deltas
        // unchanged.
        if (event.getPointerCount() > 1)
            return true;
        float X = event.getX() / 10;
        float Y = event.getY() / 10;
        long eventTime = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = X;
                downY = Y;
                lastEventTime = eventTime;
                // Deltas are zeroed before the start event, so the start event always reports 0,
                // 0.
                deltaX = 0;
                deltaY = 0;
                notifyWheel(8); // wheel start
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are anchor minus current position, so moving up or left gives positive
                // values.
                float dX = downX - X;
                float dY = downY - Y;
                // A shrinking offset means the finger reversed direction. For example, with the
                // anchor at 50 and moves to 48, 46 and then 47, the third move shrinks deltaY from
                // 4 to 3, so a scroll with deltaY 4 is sent, the anchor becomes 46 and deltaY
                // becomes -1.
                if (eventTime - lastEventTime > 100 || (Math.abs(dX) < Math.abs(deltaX)) || (Math.abs(dY) < Math.abs(deltaY))) {
                    notifyWheel(9); // wheel scroll
                    // The anchor moves to the previous event's position, so the next delta starts
                    // with only the latest step.
                    downX = lastX;
                    deltaX = downX - X;
                    downY = lastY;
                    deltaY = downY - Y;
                    lastEventTime = eventTime;
                } else {
                    deltaX = dX;
                    deltaY = dY;
                }
                alternate = !alternate;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The end event reports whatever offset has built up since the last scroll,
                // without resetting it.
                notifyWheel(10); // wheel end
                break;
        }
        lastX = X;
        lastY = Y;
        return true;
    }

    public void notifyWheel(final int type) {
        // Touches without a listener still update the state and the animation; only the report is
        // skipped.
        if (mListener != null) {
            mListener.onWheel(type, deltaX, deltaY);
        }
    }

    public static abstract class TrackpadWheelListener {
        public abstract void onWheel(final int type, float deltaX, float deltaY);
    }
}
