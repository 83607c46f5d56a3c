/*
 * Supplies task updates by submitting a shared callable to the executor and returning its pending
 * result.
 */
package unnamed;

public final class TaskUpdateProvider implements UpdateSource<TaskUpdate> {

    public final TaskExecutor provider;

    public TaskUpdateProvider(TaskExecutor provider) {
        this.provider = provider;
    }

    @Override
    public final AsyncResult<TaskUpdate> requestUpdate() {
        // Requires a FutureTaskExecutor.
        return ((FutureTaskExecutor) provider).submit(TaskUpdateCallable.INSTANCE);
    }
}
