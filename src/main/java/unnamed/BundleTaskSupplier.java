/*
 * Supplies a BundleSnapshot asynchronously by submitting a task that wraps the stored bundle,
 * which may be null.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.concurrent.Callable;

public final class BundleTaskSupplier implements UpdateSource<BundleSnapshot> {
    public final TaskExecutor executor;
    public final Bundle argsBundle;

    public BundleTaskSupplier(TaskExecutor executor, @Nullable Bundle argsBundle) {
        this.executor = executor;
        this.argsBundle = argsBundle;
    }

    @Override
    public final AsyncResult<BundleSnapshot> fetch() {
        TaskExecutor taskExecutor = this.executor;
        // The snapshot is built when the executor runs the task, not when fetch is called.
        Callable<BundleSnapshot> callable = () -> new BundleSnapshot(this.argsBundle);
        // The executor must also be a Task, or this cast throws ClassCastException.
        return ((Task) taskExecutor).submit(callable);
    }
}
