/*
 * Runs the wrapped callback only if the worker's composite is not cancelled, checked at call time
 * rather than at construction.
 */
package unnamed;

public class GuardedAction implements VoidCallback {
    public final LoopScheduler.LoopWorker worker;
    public final VoidCallback action;

    public GuardedAction(LoopScheduler.LoopWorker worker, VoidCallback action) {
        this.worker = worker;
        this.action = action;
    }

    @Override
    public void call() {
        if (!worker.composite.cancelled) {
            action.call();
        }
    }
}
