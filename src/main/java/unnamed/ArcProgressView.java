/*
 * Draws a single anti-aliased stroked arc that starts at the top and spans sweepAngle degrees.
 * Callers change sweepAngle and redraw to show progress.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.fenvoro.lemonade.LemonUtilities;

public class ArcProgressView extends View {

    public final Paint mPaint;
    public final RectF mRect;
    public float sweepAngle;

    public ArcProgressView(Context context, int width, int height) {
        super(context);
        int mouseBorderWidth = LemonUtilities.getDimenPixelSize(DimenResources.mouse_animation_stroke_size);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(mouseBorderWidth);
        this.mPaint.setColor(this.getContext().getResources().getColor(ColorResources.transparent_tintColor));
        // Half the stroke width, computed with int division, so a 5-pixel stroke gives 2.0.
        // Shifting the oval by this amount keeps the stroke's left and top edges inside the view.
        float helf = mouseBorderWidth / 2;
        this.mRect = new RectF(helf, helf, width + helf, height + helf);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At -90 degrees the arc starts at twelve o'clock and runs clockwise, so a sweep of 90
        // ends at three o'clock. The false argument draws no wedge lines to the centre.
        canvas.drawArc(this.mRect, -90, this.sweepAngle, false, this.mPaint);
    }
}
