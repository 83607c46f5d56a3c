package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvoro.app.tutorials.MouseTutorialMovePageView;

/**
 * Once the finger rests on the cursor, the press and the move animations follow shortly after.
 */
public class MoveFingerEndListener extends AnimatorListenerAdapter {
    public final MouseTutorialMovePageView page;

    public MoveFingerEndListener(MouseTutorialMovePageView page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.mHandler.postDelayed(new MouseTutorialFingerRunnable(this), 200L);
    }
}
