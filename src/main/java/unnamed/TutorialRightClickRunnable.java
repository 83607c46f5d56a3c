/*
 * Runnable that, when run, calls the static MouseTutorialRightClickPageView.showMenu on the stored
 * view.
 */
package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialRightClickPageView;

public class TutorialRightClickRunnable implements Runnable {
    public final MouseTutorialRightClickPageView view;

    public TutorialRightClickRunnable(MouseTutorialRightClickPageView mouseTutorialRightClickPageView) {
        this.view = mouseTutorialRightClickPageView;
    }

    @Override
    public void run() {
        MouseTutorialRightClickPageView.showMenu(this.view);
    }
}
