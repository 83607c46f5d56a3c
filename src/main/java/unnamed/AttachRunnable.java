package unnamed;

import android.app.Activity;

/**
 * Tries attachWhenReady again for the activity.
 */
public class AttachRunnable implements Runnable {
    public final PremiumModeManager manager;
    public final Activity activity;

    public AttachRunnable(PremiumModeManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.attachWhenReady(activity);
    }
}
