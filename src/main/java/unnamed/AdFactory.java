/*
 * Provider that builds a new AdLoader from its four injected providers each time get() is called,
 * so every caller receives its own loader.
 */
package unnamed;

public final class AdFactory<AdT> implements Provider2 {
    public final Provider3<ConfigSource> configSourceProvider;
    public final Provider3<TaskExecutor> executorProvider;
    public final Provider3<LoaderSource> loaderSourceProvider;
    public final Provider3<Action<AdT>> loaderProvider;

    public AdFactory(Provider3<ConfigSource> configSourceProvider, Provider3<TaskExecutor> executorProvider, Provider3<LoaderSource> loaderSourceProvider, Provider3<Action<AdT>> loaderProvider) {
        this.configSourceProvider = configSourceProvider;
        this.executorProvider = executorProvider;
        this.loaderSourceProvider = loaderSourceProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final Object get() {
        // Each call asks all four providers again, in constructor order, so the loader gets their
        // current values rather than values fixed when this factory was made.
        return new AdLoader<>(this.configSourceProvider.get(), this.executorProvider.get(), this.loaderSourceProvider.get(), this.loaderProvider.get());
    }
}
