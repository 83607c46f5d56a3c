/*
 * A singleton Provider2 that returns the shared ExecutorFactory.defaultExecutor, failing through
 * Checks.checkNotNull when that field is still null.
 */
package unnamed;

public final class TaskExecutorProvider implements Provider2 {
  public static final TaskExecutorProvider INSTANCE = new TaskExecutorProvider();

  @Override
  public final Object get() {
    TaskExecutor taskExecutor = ExecutorFactory.defaultExecutor;
    Checks.checkNotNull(taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
    return taskExecutor;
  }
}
