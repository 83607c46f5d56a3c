/*
 * Builds a new ServiceProvider on each get call from the current settings, executor and context
 * provider values, fetched in that order. Nothing is cached, so two calls return two instances.
 */
package unnamed;

import android.content.Context;

public final class ServiceProviderFactory
        implements Provider2 {

    public final Provider3<Settings2> settingsProvider;
    public final Provider3<TaskExecutor> executorProvider;
    public final Provider3<Context> contextProvider;

    public ServiceProviderFactory(Provider3<Settings2> settingsProvider, Provider3<TaskExecutor> executorProvider, Provider3<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ServiceProvider(this.settingsProvider.get(), this.executorProvider.get(), this.contextProvider.get());
    }
}
