/*
 * When the dialog's animation ends, posts a TutorialDelayedTask to the dialog's handler to run 300
 * milliseconds later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

public class TutorialAnimatorListener extends AnimatorListenerAdapter {
  public final WelcomeTutorialDialog dialog;

  public TutorialAnimatorListener(WelcomeTutorialDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    WelcomeTutorialDialog.getHandler(dialog).postDelayed(new TutorialDelayedTask(this), 300L);
  }
}
