package unnamed;

import com.fenvoro.webappstore.WebappStoreActivity;

/**
 * Runs once the store has stayed in front for a while: web apps may have been installed or removed
 * meanwhile, so the installed list is read again.
 */
public class ResumeCallback implements Runnable {

    public final WebappStoreActivity activity;

    public ResumeCallback(WebappStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (WebappStoreActivity.getLock(activity)) {
            WebappStoreActivity.setPendingRunnable(activity, null);
        }
        PromiseManager.refreshInstalledApps();
    }
}
