/*
 * Provider that builds a new ClientConfig2 on every get call, taking an executor and a service
 * config from their providers at that moment rather than at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DependencyProviderFactory implements Provider2 {
    public final Provider3<Executor> executorProvider;
    public final Provider3<ServiceConfig> dependencyProvider;

    public DependencyProviderFactory(final Provider3<Executor> executorProvider,
                                     final Provider3<ServiceConfig> dependencyProvider) {
        this.executorProvider = executorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ClientConfig2(executorProvider.get(), dependencyProvider.get());
    }
}
