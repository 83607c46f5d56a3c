/*
 * Provider that builds a new CacheManager on every get call. It takes the context, executor,
 * preferences and clock from their own providers when get runs, not at construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class CacheManagerFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<Preferences> settingsProvider;
    public final Provider3<Clock5> clockProvider;

    public CacheManagerFactory(Provider3<Context> contextProvider, Provider3<Executor> executorProvider, Provider3<Preferences> settingsProvider, Provider3<Clock5> clockProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
    }

    public final Object get() {
        // Nothing is cached here, so repeated calls yield distinct managers.
        return new CacheManager(this.contextProvider.get(), this.executorProvider.get(), this.settingsProvider.get(), this.clockProvider.get());
    }
}
