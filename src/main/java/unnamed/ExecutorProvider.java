/*
 * Hands out the shared ExecutorFactory.executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements Provider2 {
  public static final ExecutorProvider INSTANCE = new ExecutorProvider();

  @Override
  public final Object get() {
    Executor executor = ExecutorFactory.executor;
    // A null field fails here with this message instead of handing null to the caller.
    Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
