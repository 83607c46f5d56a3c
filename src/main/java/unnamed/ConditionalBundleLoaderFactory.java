/*
 * Factory that builds a new ConditionalBundleLoader on each get(), using the current values from
 * an executor provider and a config-store provider.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ConditionalBundleLoaderFactory implements Provider2 {
    public final Provider3<Executor> executorProvider;
    public final Provider3<ConfigStore2> configStoreProvider;

    public ConditionalBundleLoaderFactory(Provider3<Executor> provider, Provider3<ConfigStore2> provider2) {
        this.executorProvider = provider;
        this.configStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        return new ConditionalBundleLoader(this.executorProvider.get(), this.configStoreProvider.get());
    }
}
