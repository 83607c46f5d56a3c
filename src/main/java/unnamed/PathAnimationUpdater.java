/*
 * Animator listener that moves a View along a Path in proportion to the animation's progress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

public final class PathAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final Path path;
    public float[] position;

    public PathAnimationUpdater(Path path, View view) {
        this.path = path;
        this.view = view;
        this.position = new float[2];
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = animation.getAnimatedFraction();

        // The path is measured again on every frame, so changes made to the Path during the
        // animation are picked up. It is measured open, not forced closed.
        PathMeasure measure = new PathMeasure(this.path, false);
        // The target distance is the path length times the fraction. For example, a 300-pixel path
        // at fraction 0.5 gives the point 150 pixels along it. The tangent is not requested.
        measure.getPosTan(measure.getLength() * percent, this.position, null);

        // The reused two-slot array holds x and y. The point becomes the view's top-left position.
        this.view.setX(this.position[0]);
        this.view.setY(this.position[1]);

    }
}
