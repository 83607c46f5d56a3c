/*
 * Starts the drag animations of the tutorial view held by the given progress runnable.
 */
package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialDragPageView;

public class DragAnimationStartRunnable implements Runnable {

    public final ProgressRunnable runnable;

    public DragAnimationStartRunnable(ProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        MouseTutorialDragPageView.startDragAnimations(this.runnable.tutorialView);
    }
}
