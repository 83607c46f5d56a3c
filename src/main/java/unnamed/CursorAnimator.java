package unnamed;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The long press's cursor animation: the cursor grows for the time the right click takes to arm.
 */
public class CursorAnimator extends ScaleAnimation {
    public CursorAnimator() {
        super(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setDuration(500);
    }
}
