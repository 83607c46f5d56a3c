// Stand-in for Chromium's org.chromium.ui.DropdownDividerDrawable as used by this app.
package org.chromium.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Row background of a dropdown: an optional solid colour with a divider line (mDividerRect,
 * painted with mPaint) across the top. The divider spans the full width of the bounds.
 */
public class DropdownDividerDrawable extends Drawable {
    public final Paint mPaint = new Paint();
    public final Rect mDividerRect = new Rect();
    private final Integer mBackgroundColor;

    public DropdownDividerDrawable(Integer backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBackgroundColor != null) {
            canvas.drawColor(mBackgroundColor);
        }
        canvas.drawRect(mDividerRect, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mDividerRect.set(0, mDividerRect.top, bounds.width(), mDividerRect.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
