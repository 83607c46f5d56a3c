package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialRightClickPageView;

/**
 * One step of the long press: fills the progress bar by 2 and posts itself again; past 100 the
 * hand is released.
 */
public class ResetRunnable implements Runnable {
    public final MouseTutorialRightClickPageView view;

    public ResetRunnable(MouseTutorialRightClickPageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int progress = MouseTutorialRightClickPageView.getProgress(view);
        if (progress <= 100) {
            view.mProgressBar.setProgress(progress);
            MouseTutorialRightClickPageView.setProgress(view, progress + 2);
            view.mHandler.post(MouseTutorialRightClickPageView.getResetRunnable(view));
            return;
        }
        MouseTutorialRightClickPageView.showReleasedFinger(view);
    }
}
