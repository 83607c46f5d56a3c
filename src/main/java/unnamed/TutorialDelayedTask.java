package unnamed;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * Runs after the rocket has flown off: moves on to the page after the fast page, or finishes when
 * the fast page is the last one.
 */
public class TutorialDelayedTask implements Runnable {
    public final TutorialAnimatorListener listener;

    public TutorialDelayedTask(TutorialAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WelcomeTutorialDialog dialog = listener.dialog;
        int next = WelcomeTutorialDialog.getFastPageIndex(dialog) + 1;
        if (next < WelcomeTutorialDialog.getPages(dialog).size()) {
            dialog.mViewPager.setCurrentItem(next, true);
        } else {
            dialog.onTutorialFinished();
        }
    }
}
