/*
 * When a dismiss animation ends, reports the view to the owner's callback as dismissed and, if
 * requested at construction, restores the view to full opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final ViewDismissAnimator owner;
    public final View view;
    public final boolean resetAlpha;

    public AnimationEndListener(ViewDismissAnimator owner, View view, boolean resetAlpha) {
        this.owner = owner;
        this.view = view;
        this.resetAlpha = resetAlpha;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ((DismissCallback) this.owner.mCallback).onViewDismissed(this.view);
        // Alpha is reset only after the callback has been told, so during the callback the view
        // still has its animated alpha.
        if (this.resetAlpha) {
            this.view.setAlpha(1.0F);
        }
    }
}
