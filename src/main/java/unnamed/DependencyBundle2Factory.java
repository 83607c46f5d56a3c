/*
 * Injection factory that assembles a DependencyBundle2 from four providers: a ConfigSource, a
 * TaskExecutor, an AdapterBuilder and an AdapterLoaderBase. All four share the same ad, adapter
 * and listener type parameters. The static create method only wraps the constructor, so callers
 * can have the generic arguments inferred. Each get call queries every provider again and
 * constructs a new bundle.
 */
package unnamed;

public final class DependencyBundle2Factory<AdT, AdapterT, ListenerT extends ListenerBase> implements Factory {

  public final InjectionProvider<ConfigSource> configSourceProvider;
  public final InjectionProvider<TaskExecutor> taskExecutorProvider;
  public final InjectionProvider<AdapterBuilder<AdapterT, ListenerT>> adapterBuilderProvider;
  public final InjectionProvider<AdapterLoaderBase<AdT, AdapterT, ListenerT>> adapterLoaderProvider;

  public DependencyBundle2Factory(
          InjectionProvider<ConfigSource> configSourceProvider,
          InjectionProvider<TaskExecutor> taskExecutorProvider,
          InjectionProvider<AdapterBuilder<AdapterT, ListenerT>> adapterBuilderProvider,
          InjectionProvider<AdapterLoaderBase<AdT, AdapterT, ListenerT>> adapterLoaderProvider) {
    this.configSourceProvider = configSourceProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.adapterBuilderProvider = adapterBuilderProvider;
    this.adapterLoaderProvider = adapterLoaderProvider;
  }

  public static <AdT, AdapterT, ListenerT extends ListenerBase> DependencyBundle2Factory<AdT, AdapterT, ListenerT> create(
          InjectionProvider<ConfigSource> configSourceProvider,
          InjectionProvider<TaskExecutor> taskExecutorProvider,
          InjectionProvider<AdapterBuilder<AdapterT, ListenerT>> adapterBuilderProvider,
          InjectionProvider<AdapterLoaderBase<AdT, AdapterT, ListenerT>> adapterLoaderProvider) {
    return new DependencyBundle2Factory<>(configSourceProvider, taskExecutorProvider, adapterBuilderProvider, adapterLoaderProvider);
  }

  @Override
  public final Object get() {
    // Providers are queried in this order: config source, executor, builder, loader. Whether each
    // returns a shared object or a new one depends on the provider.
    return new DependencyBundle2<>(this.configSourceProvider.get(), this.taskExecutorProvider.get(), this.adapterBuilderProvider.get(), this.adapterLoaderProvider.get());
  }
}
