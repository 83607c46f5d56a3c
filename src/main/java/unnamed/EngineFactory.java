/*
 * Builds a new Engine on each get call by taking one value from each of five providers and passing
 * them to the Engine constructor. The providers are fixed at construction and nothing is cached
 * here, so whether components are shared between engines depends on what each provider returns.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class EngineFactory implements Provider2 {
  public final Provider3<Config> configProvider;
  public final Provider3<Store> storeProvider;
  public final Provider3<Clock> clockProvider;
  public final Provider3<ScheduledExecutorService> schedulerProvider;
  public final Provider3<TaskExecutor> executorProvider;

  public EngineFactory(
      Provider3<Config> configProvider,
      Provider3<Store> storeProvider,
      Provider3<Clock> clockProvider,
      Provider3<ScheduledExecutorService> schedulerProvider,
      Provider3<TaskExecutor> executorProvider) {
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the providers are queried in order config, store,
    // clock, scheduler, executor.
    return new Engine(
        configProvider.get(),
        storeProvider.get(),
        clockProvider.get(),
        schedulerProvider.get(),
        executorProvider.get());
  }
}
