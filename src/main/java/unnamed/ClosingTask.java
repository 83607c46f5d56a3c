package unnamed;

public class ClosingTask implements Runnable {
    public final AppLifecycleHandler handler;

    public ClosingTask(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs AppLifecycleHandler.showTabDialog on the handler given at construction.
        AppLifecycleHandler.showTabDialog(handler);
    }
}
