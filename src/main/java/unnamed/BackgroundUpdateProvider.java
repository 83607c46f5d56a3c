/*
 * Supplies background updates by submitting a shared callable to the executor and returning its
 * pending result.
 */
package unnamed;

public final class BackgroundUpdateProvider implements UpdateSource<BackgroundUpdate> {

    public final TaskExecutor provider;

    public BackgroundUpdateProvider(TaskExecutor provider) {
        this.provider = provider;
    }

    @Override
    public final AsyncResult<BackgroundUpdate> requestUpdate() {
        // The cast requires the injected executor to be a FutureTaskExecutor.
        return ((FutureTaskExecutor) this.provider).submit(BackgroundUpdateCallable.INSTANCE);
    }
}
