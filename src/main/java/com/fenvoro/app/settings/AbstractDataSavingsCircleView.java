/*
 * Base class for a circular percentage gauge whose subclasses supply the colors, text size, size
 * dimension and two bitmaps. onDraw fills a square, draws a pie slice of `angle` degrees starting
 * at 130, erases the mask bitmap out of it, rotates a marker bitmap to match, and writes the
 * number with a percent sign beneath. setProgress turns 0–100 into a sweep of 0–280 degrees, and
 * onMeasure fixes the square drawing rect from the size dimension. Both constructors call the
 * abstract getters before any subclass constructor body runs, so overrides must not rely on
 * subclass fields.
 */
package com.fenvoro.app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

public abstract class AbstractDataSavingsCircleView extends View {

    public Bitmap markerBitmap;
    public int size;
    public float left;
    public float top;
    public Context mContext;
    public int progress;
    public RectF rect = new RectF();
    public Paint maskPaint = new Paint();
    public Paint arcPaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public int angle;
    public Bitmap maskBitmap;

    public AbstractDataSavingsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With DST_OUT, drawing the mask erases existing layer pixels wherever the mask is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        backgroundPaint.setColor(ContextCompat.getColor(getContext(), getBgColor()));

        arcPaint.setColor(ContextCompat.getColor(getContext(), getArcColor()));
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(5);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setTextSize(getTextSize());
        arcPaint.setTextAlign(Paint.Align.CENTER);
        mContext = context;
        loadBitmaps();
    }

    public AbstractDataSavingsCircleView(Context context) {
        super(context);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        backgroundPaint.setColor(ContextCompat.getColor(getContext(), getBgColor()));

        arcPaint.setColor(ContextCompat.getColor(getContext(), getArcColor()));
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(5);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setTextSize(getTextSize());
        arcPaint.setTextAlign(Paint.Align.CENTER);
        mContext = context;
        loadBitmaps();
    }

    /**
     * size is in pixels. Both bitmaps are decoded once per construction and reused on every draw.
     */
    public void loadBitmaps() {
        size = getContext().getResources().getDimensionPixelSize(getSize());
        markerBitmap = BitmapFactory.decodeResource(mContext.getResources(), getMarkerDrawable());
        maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), getMaskDrawable());
    }

    public void drawMarker(Canvas canvas) {
        Matrix matrix = new Matrix();
        // The marker turns about the center of the square. For example, progress 50 gives angle
        // 140, so the rotation is 130 + 140 - 90 = 180 degrees.
        matrix.setRotate(130 + angle - 90, left + size / 2, top + size / 2);
        canvas.drawBitmap(markerBitmap, matrix, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (LemonUtilities.isSdkAtLeast(21)) {
            // The offscreen layer confines DST_OUT to this view's own drawing; restore later
            // composites it onto the canvas. The flagless overload is chosen on API 21 and up, the
            // flagged one below that.
            canvas.saveLayer(rect, null);
        } else {
            canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        }
        canvas.drawRect(rect, backgroundPaint);
        canvas.drawArc(rect, 130, angle, true, arcPaint);
        canvas.drawBitmap(maskBitmap, rect.left, rect.top, maskPaint);

        drawMarker(canvas);

        Paint.FontMetrics fontMetrics = arcPaint.getFontMetrics();
        // This centers the text box vertically in size, then lifts it by one fifteenth of the text
        // height. With size 100, top -30 and bottom 10 the height is 40, so 100 - 30 - 10 = 60,
        // minus 40/15 ≈ 2.67, giving 57.33; the "%" baseline sits one ascent lower, at 87.33.
        float numCenterY =
                size - (size - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
        numCenterY -= (fontMetrics.bottom - fontMetrics.top) / 15;
        canvas.drawText(String.valueOf(progress), size / 2, numCenterY, arcPaint);
        canvas.drawText("%", size / 2, numCenterY + -fontMetrics.top, arcPaint);

        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // left and top always come out 0. Integer division makes rect size by size only for even
        // sizes: size 101 gives 50 + 50 = 100.
        left = size / 2 - size / 2;
        top = size / 2 - size / 2;
        rect.set(left, top, size / 2 + size / 2, size / 2 + size / 2);
    }

    public void setProgress(int progress) {
        // A negative value hides the view and keeps the previous progress and angle. Integer math
        // truncates the sweep, so 33 gives 9240 / 100 = 92 degrees.
        if (progress < 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            if (this.progress != progress) {
                this.progress = progress;

                //arc angle from 0 ~ 280
                angle = progress * 280 / 100;
            }
        }
    }

    /**
     * This is the default dimension, which subclasses may override; loadBitmaps resolves it to
     * pixels.
     */
    public int getSize() {
        return R.dimen.global_data_savings_circle_size;
    }

    public abstract float getTextSize();

    public abstract int getArcColor();

    public abstract int getBgColor();

    public abstract int getMarkerDrawable();

    public abstract int getMaskDrawable();
}
