/*
 * Provider that builds a new TimeoutFallbackProvider on every get from the current task runner and
 * scheduled executor, with a fixed second argument of 0, and passes it to Log2.a before returning.
 * Nothing is cached, so each call yields a separate instance.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Preconditions {

    public final Provider3<TaskRunner> dependencyProvider;
    public final Provider3<ScheduledExecutorService> executorServiceProvider;

    public SchedulerFactory(Provider3<TaskRunner> dependencyProvider,
                            Provider3<ScheduledExecutorService> executorServiceProvider) {
        this.dependencyProvider = dependencyProvider;
        this.executorServiceProvider = executorServiceProvider;
    }

    @Override
    public final Object get() {
        TaskRunner taskRunner = dependencyProvider.get();
        ScheduledExecutorService executor = executorServiceProvider.get();
        TimeoutFallbackProvider provider = new TimeoutFallbackProvider(taskRunner, 0, executor);
        Log2.a(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
