/*
 * Adapts a PendingTask to Runnable: each run passes the stored task to PendingTask.execute.
 */
package unnamed;

public final class PendingTaskRunner implements Runnable {
    public final PendingTask owner;

    public PendingTaskRunner(PendingTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        PendingTask.execute(this.owner);
    }
}
