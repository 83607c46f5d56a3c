/*
 * Update source whose load submits an AppInstanceInfoCallable, built from this object, to the
 * executor and returns its AsyncResult at once.
 */
package unnamed;

import android.content.Context;

public final class TaskFactory2 implements UpdateSource<Result2> {
    public final AnalyticsLogger config;
    public final TaskExecutor executor;
    public final Context context;

    public TaskFactory2(AnalyticsLogger config, TaskExecutor executor, Context context) {
        this.config = config;
        this.executor = executor;
        this.context = context;
    }

    public final AsyncResult<Result2> load() {
        // The executor must be a TaskExecutorImpl or the cast throws ClassCastException.
        return ((TaskExecutorImpl) executor).submit(new AppInstanceInfoCallable(this));
    }
}
