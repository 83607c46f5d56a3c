/*
 * Provider that builds a new ContextSignalSource on each get. It resolves the executor, context
 * and string set from their providers at call time, not when the factory is constructed.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ContextSignalSourceFactory implements Provider2 {
  public final Provider3<TaskExecutor> executorProvider;

  public final Provider3<Context> contextProvider;

  public final Provider3<Set<String>> stringSetProvider;

  public ContextSignalSourceFactory(
      Provider3<TaskExecutor> executorProvider,
      Provider3<Context> contextProvider,
      Provider3<Set<String>> stringSetProvider) {
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.stringSetProvider = stringSetProvider;
  }

  @Override
  public final Object get() {
    // Providers are queried in the order executor, context, string set, once per get call.
    return new ContextSignalSource(executorProvider.get(), contextProvider.get(), stringSetProvider.get());
  }
}
