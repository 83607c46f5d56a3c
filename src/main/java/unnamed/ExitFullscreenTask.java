package unnamed;

import com.fenvoro.singletab.SingleTabActivity;

/**
 * Hides the system bars again while the page is fullscreen and the keyboard is down.
 */
public class ExitFullscreenTask implements Runnable {

    public final SingleTabActivity activity;

    public ExitFullscreenTask(SingleTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isPageFullscreen() && !activity.getViewportHelper().keyboardShowed) {
            Preconditions.updateSystemUi(activity);
        }
    }
}
