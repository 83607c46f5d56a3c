/*
 * Factory that creates a new ExecutorClockService on every get(). It passes the current
 * TaskExecutor and Clock5 provider values in that order.
 */
package unnamed;

public final class ExecutorClockServiceFactory implements Factory {
    public final Provider3<TaskExecutor> sessionProvider;
    public final Provider3<Clock5> networkProvider;

    public ExecutorClockServiceFactory(Provider3<TaskExecutor> sessionProvider, Provider3<Clock5> networkProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        return new ExecutorClockService(sessionProvider.get(), networkProvider.get());

    }
}
