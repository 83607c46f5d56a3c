/*
 * Runnable that detaches a TouchRippleView from its parent when run; if the view has no parent, it
 * does nothing.
 */
package unnamed;

import android.view.ViewGroup;

public class RemoveViewRunnable implements Runnable {
    public final TouchRippleView view;

    public RemoveViewRunnable(TouchRippleView v) {
        this.view = v;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) this.view.getParent();
        if (parent != null) {
            parent.removeView(this.view);
        }
    }
}
