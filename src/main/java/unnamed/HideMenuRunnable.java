package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialRightClickPageView;

/**
 * After the menu has been shown a while, plays the long press again if the page is still shown,
 * else re-arms it for the next time the page is shown.
 */
public class HideMenuRunnable implements Runnable {
    public final MouseTutorialRightClickPageView view;

    public HideMenuRunnable(MouseTutorialRightClickPageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mVisible) {
            MouseTutorialRightClickPageView.restartAnimation(view);
        } else {
            MouseTutorialRightClickPageView.setPlayed(view, false);
        }
    }
}
