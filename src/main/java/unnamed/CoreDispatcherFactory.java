/*
 * Provider that builds a new ScheduledWorker on every get call. It takes the config field of the
 * supplied ClientConfig, a Clock4 and an Executor, each fetched from its own provider.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CoreDispatcherFactory implements Provider2 {
  public final Provider3<ClientConfig> settingsProvider;

  public final Provider3<Clock4> timerProvider;

  public final Provider3<Executor> executorProvider;

  public CoreDispatcherFactory(
      Provider3<ClientConfig> settingsProvider,
      Provider3<Clock4> timerProvider,
      Provider3<Executor> executorProvider) {
    this.settingsProvider = settingsProvider;
    this.timerProvider = timerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // The three providers are queried in this order on each call; a null ClientConfig makes
    // settings.config throw NullPointerException.
    ClientConfig settings = settingsProvider.get();
    Clock4 timer = timerProvider.get();
    Executor executor = executorProvider.get();
    ScheduledWorker worker = new ScheduledWorker(settings.config, timer, executor);
    Preconditions.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
