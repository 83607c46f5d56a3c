package unnamed;

import com.fenvoro.app.view.PuffinProgressBar;

/**
 * Hides the progress bar when no progress arrived for a while.
 */
public class HideProgressRunnable implements Runnable {
    public final PuffinProgressBar progressBar;

    public HideProgressRunnable(PuffinProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        PuffinProgressBar.setHideRunnable(progressBar, null);
        progressBar.resetProgress();
    }
}
