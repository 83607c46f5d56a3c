package unnamed;

public class VisibilityUpdateRunnable implements Runnable {
    public final ActivityLifecycleManager manager;

    public VisibilityUpdateRunnable(ActivityLifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateClientVisibility();
    }
}
