package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Stack;

@SuppressLint("ViewConstructor")
public class DrawingView extends ImageView {
    // Tracks the current path being drawn
    public Path path = new Path();
    // Tracks the coordinates where the user's finger was last recorded
    public float mX, mY;
    // Holds all paths drawn so far
    public Stack<Path> pathHistory = new Stack<Path>();
    // Paint object for drawing the paths
    public Paint paint = new Paint();

    @SuppressLint("StaticFieldLeak")
    public DrawingView(Context context, Uri uri, int mBoundedWidth, int mBoundedHeight) {
        super(context);

        // Set up the paint object: anti-aliasing for smoother shapes, dithering for better color accuracy,
        // color to red, style to stroke, and join and cap style to round
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 12 raw pixels with no density scaling.
        paint.setStrokeWidth(12);

        ImageLoadTask imageAsyncTask = new ImageLoadTask(this);
        // Loading starts here, and touches are accepted and drawn before it finishes.
        imageAsyncTask.execute(context, uri, mBoundedWidth, mBoundedHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw all previous paths
        for (Path p : pathHistory) {
            canvas.drawPath(p, paint);
        }
        // Draw current path
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the x and y coordinates of the touch event
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start of a new path
                // Clear the current path
                path.reset();
                // Move the path start point to the touched location
                path.moveTo(x, y);
                mX = x;
                mY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // The tolerance is in pixels. With mX at 10, a move to x 13 with y unchanged is
                // skipped, though the view still redraws.
                float tolerance = 4;
                // Check if the movement exceeds the tolerance
                if (Math.abs(x - mX) >= tolerance || Math.abs(y - mY) >= tolerance) {
                    // Update the path with a quadratic bezier, using the previous point as control point
                    path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                    mX = x;
                    mY = y;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // End of the current path
                // Draw a line to the last recorded point
                path.lineTo(mX, mY);
                // Add the path to the history
                pathHistory.push(path);
                // Start a new path for the next drawing
                path = new Path();
                invalidate();
                break;
        }
        // Every event is consumed, so MOVE and UP keep arriving. ACTION_CANCEL leaves the current
        // path until the next DOWN resets it.
        return true;
    }
}
