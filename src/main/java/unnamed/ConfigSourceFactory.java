/*
 * Provider that builds a new ConfigSource on every get call. It pulls the task executor, scheduled
 * executor and fetcher from their own providers at that moment rather than at construction.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ConfigSourceFactory implements Provider2 {
  public final Provider3<TaskExecutor> executorProvider;
  public final Provider3<ScheduledExecutorService> scheduledExecutorProvider;
  public final Provider3<ConfigFetcher> fetcherProvider;

  public ConfigSourceFactory(
      Provider3<TaskExecutor> executorProvider,
      Provider3<ScheduledExecutorService> scheduledExecutorProvider,
      Provider3<ConfigFetcher> fetcherProvider) {
    this.executorProvider = executorProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public final Object get() {
    // Arguments are fetched in constructor order; whether each provider hands back a shared or a
    // fresh instance is up to that provider.
    return new ConfigSource(executorProvider.get(), scheduledExecutorProvider.get(), fetcherProvider.get());
  }
}
