package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvoro.app.tutorials.MouseTutorialMovePageView;

/**
 * Repeats the move while the page is shown; a hidden page waits for setVisible to start it again.
 */
public class MoveEndListener extends AnimatorListenerAdapter {
    public final MouseTutorialMovePageView page;

    public MoveEndListener(MouseTutorialMovePageView page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.mVisible) {
            page.mFingerAnimatorSet.start();
            page.mCursorAnimatorSet.start();
        }
    }
}
