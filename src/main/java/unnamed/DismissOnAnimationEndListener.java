/*
 * Dismisses an AnimatedDialog once its animation finishes, so the dialog stays on screen for the
 * whole animation.
 */
package unnamed;

import android.view.animation.Animation;

public class DismissOnAnimationEndListener implements Animation.AnimationListener {
    public final AnimatedDialog dialog;

    public DismissOnAnimationEndListener(AnimatedDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The start and repeat callbacks are empty, so only the final end of the animation closes the
     * dialog.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
