/*
 * Provides whatever LogUtil2.bindToExecutor builds from the reporter and executor supplied by the
 * two providers, passing along the standard null-return message.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory3 implements Provider2 {
  public final Provider3<AdEventReporter> configProvider;
  public final Provider3<Executor> executorProvider;

  public ExecutorFactory3(Provider3<AdEventReporter> configProvider, Provider3<Executor> executorProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  public static ExecutorFactory3 create(Provider3<AdEventReporter> configProvider, Provider3<Executor> executorProvider) {
    return new ExecutorFactory3(configProvider, executorProvider);
  }

  @Override
  public final Object get() {
    // Both providers are read on each call, reporter first, since Java evaluates arguments left to
    // right.
    return LogUtil2.bindToExecutor(configProvider.get(), executorProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
