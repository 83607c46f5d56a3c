package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Touch feedback: a circle that grows from the touch point and fades, then removes itself from
 * its parent. Its view is a square of twice the radius, centred on the touch.
 */
public class TouchRippleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int radius;
    public float progress;
    public ValueAnimator animator;

    public TouchRippleView(Context context) {
        super(context);
        radius = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0x330F87FF);
    }

    public int getRadius() {
        return radius;
    }

    public void start() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        animator.start();
    }

    /**
     * The view is removed on a later pass, so this is safe while the parent walks its children.
     */
    public void dismiss() {
        post(new RemoveViewRunnable(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAlpha((int) (0x33 * (1f - progress)));
        canvas.drawCircle(radius, radius, radius * progress, paint);
    }
}
