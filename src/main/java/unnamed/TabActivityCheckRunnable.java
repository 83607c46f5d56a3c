package unnamed;

import com.fenvoro.app.MultiTabActivity;

/**
 * Restores the fullscreen system UI for the activity, but only when fullscreen is on and the soft
 * keyboard is hidden.
 */
public class TabActivityCheckRunnable implements Runnable {

    public final MultiTabActivity activity;

    public TabActivityCheckRunnable(MultiTabActivity multiTabActivity) {
        activity = multiTabActivity;
    }

    @Override
    public void run() {
        if (MultiTabActivity.checkFullscreen(activity) && !MultiTabActivity.viewportHelperOf(activity).keyboardShowed) {
            Preconditions.updateSystemUi(activity);
        }

    }
}
