// Stand-in for SCViewPager's key frame base class, which the app carried in its bundled copy of that
// library (ViewAnimator is the rest of it). A frame belongs to one page (entry) and changes its view
// by the part of its full change that the scroll progress (0 to 1) asks for; each call applies only
// the difference from the progress it applied last, so frames of several pages add up.
package unnamed;

import android.view.View;

public abstract class KeyFrame {
    public final int entry;
    private float applied;

    protected KeyFrame(int entry) {
        this.entry = entry;
    }

    public final void apply(View view, float percent) {
        float delta = percent - applied;
        applied = percent;
        if (delta != 0f) {
            change(view, delta);
        }
    }

    /** Applies this fraction (negative when scrolling back) of the frame's full change. */
    protected abstract void change(View view, float fraction);
}
