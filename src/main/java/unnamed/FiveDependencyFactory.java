/*
 * Provider that builds a new FiveDependencies on every get call from five injected providers:
 * clock, event bus, executor, scheduled worker and config store. The static create method only
 * calls the constructor. Whether an argument is shared between results depends on its own
 * provider, since each is asked again on every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FiveDependencyFactory implements Provider2 {
    public final Provider3<Clock4> clockProvider;
    public final Provider3<EventBus> eventBusProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<ScheduledWorker> workerProvider;
    public final Provider3<ConfigStore> configProvider;

    public FiveDependencyFactory(Provider3<Clock4> clockProvider, Provider3<EventBus> eventBusProvider,
                                 Provider3<Executor> executorProvider,
                                 Provider3<ScheduledWorker> workerProvider, Provider3<ConfigStore> configProvider) {
        this.clockProvider = clockProvider;
        this.eventBusProvider = eventBusProvider;
        this.executorProvider = executorProvider;
        this.workerProvider = workerProvider;
        this.configProvider = configProvider;
    }

    public static FiveDependencyFactory create(Provider3<Clock4> clockProvider, Provider3<EventBus> eventBusProvider,
                                               Provider3<Executor> executorProvider,
                                               Provider3<ScheduledWorker> workerProvider,
                                               Provider3<ConfigStore> configProvider) {
        return new FiveDependencyFactory(clockProvider, eventBusProvider, executorProvider, workerProvider,
                configProvider);
    }

    @Override
    public final Object get() {
        // Each provider is resolved here, in constructor order, not when the factory is built. The
        // factory can therefore be created before any of its dependencies exist.
        return new FiveDependencies(clockProvider.get(), eventBusProvider.get(), executorProvider.get(),
                workerProvider.get(), configProvider.get());
    }
}
