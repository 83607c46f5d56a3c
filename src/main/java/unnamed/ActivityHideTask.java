/*
 * Runnable wrapper that calls MultiTabActivity.recreateMainView on the activity given at
 * construction, so the rebuild can be posted and run later.
 */
package unnamed;

import com.fenvoro.app.MultiTabActivity;

public class ActivityHideTask implements Runnable {
    public final MultiTabActivity activity;

    public ActivityHideTask(MultiTabActivity multiTabActivity) {
        this.activity = multiTabActivity;
    }

    @Override
    public void run() {
        MultiTabActivity.recreateMainView(this.activity);
    }
}
