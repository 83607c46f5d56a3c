/*
 * Factory that returns a new ActiveViewTracker on each get, built from an executor, tracker
 * dependency and tracker config fetched from their providers at that call. Nothing is cached, so
 * two calls yield two separate trackers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactoryProvider implements ObjectFactory {
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<TrackerDependency> dependencyProvider;
    public final ValueProvider<TrackerConfig> configProvider;

    public ServiceFactoryProvider(ValueProvider<Executor> provider, ValueProvider<TrackerDependency> provider2,
                                  ValueProvider<TrackerConfig> provider3) {
        this.executorProvider = provider;
        this.dependencyProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public final Object get() {
        return new ActiveViewTracker(
            this.executorProvider.get(),
            this.dependencyProvider.get(),
            this.configProvider.get());
    }
}
