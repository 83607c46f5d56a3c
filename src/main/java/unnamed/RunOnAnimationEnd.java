package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.appeaser.deckview.views.DeckChildViewThumbnail;

/**
 * An {@link android.animation.Animator.AnimatorListener} that runs a Runnable
 * once the animation is complete.
 */
public class RunOnAnimationEnd extends AnimatorListenerAdapter {

    public final Runnable action;

    public RunOnAnimationEnd(DeckChildViewThumbnail childViewThumbnail, Runnable action) {
        this.action = action;
    }


    /**
     * Runs the action when the animation ends.
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        // Also runs for a cancelled animation, since Animator calls onAnimationEnd after a cancel;
        // a null action fails only here.
        action.run();

    }
}
