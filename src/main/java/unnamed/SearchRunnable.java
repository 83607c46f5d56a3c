package unnamed;

import com.fenvoro.app.MultiTabActivity;

/**
 * Handles the search intent: opens the URL editor.
 */
public class SearchRunnable implements Runnable {
    public final MultiTabActivity activity;

    public SearchRunnable(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MultiTabActivity.showUrlEditor(activity);
    }
}
