/*
 * Runnable that, when run, clears the press-back-once flag on the given MultiTabActivity by
 * passing false to its static setPressBackOnce.
 */
package unnamed;

import com.fenvoro.app.MultiTabActivity;

public class ActivityRunnable implements Runnable {

    public final MultiTabActivity activity;

    public ActivityRunnable(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MultiTabActivity.setPressBackOnce(this.activity, false);
    }
}
