package unnamed;

/**
 * Runs shortly after an activity resumed: brings the client state up to date at once.
 */
public class DeferredResumeRunnable implements Runnable {
    public final ActivityLifecycleManager manager;

    public DeferredResumeRunnable(ActivityLifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.resumedCount > 0) {
            manager.scheduleVisibilityUpdate(0L);
        }
    }
}
