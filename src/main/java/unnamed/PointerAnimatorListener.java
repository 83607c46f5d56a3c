package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * When the saving gauge has filled, its pointer, which swung past, settles on the gauge's value:
 * the gauge starts at 135 degrees and spans 270, so 51 percent sits at 135 + 270 * 0.51.
 */
public class PointerAnimatorListener extends AnimatorListenerAdapter {
    public final WelcomeTutorialDialog dialog;

    public PointerAnimatorListener(WelcomeTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator settle = ObjectAnimator.ofFloat(dialog.mSavingPointerView, "rotation",
                dialog.mSavingPointerView.getRotation(), 135.0f + 270.0f * 0.51f);
        settle.setDuration(300L);
        settle.start();
    }
}
