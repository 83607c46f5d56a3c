/*
 * Wraps a Runnable so that it runs after setting the calling thread's priority. The priority stays
 * changed after the target finishes.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final Runnable target;
    public final int priority;

    public PriorityRunnable(Runnable target, int priority) {
        this.target = target;
        this.priority = priority;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(priority);
        target.run();
    }
}
