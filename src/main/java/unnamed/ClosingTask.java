package unnamed;

public class ClosingTask implements Runnable {
    public final AppLifecycleHandler handler;

    public ClosingTask(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs AppLifecycleHandler.attachTabListener on the handler given at construction.
        AppLifecycleHandler.attachTabListener(handler);
    }
}
