/*
 * A singleton provider that returns the shared executor from ExecutorHolder. get delegates to
 * provideExecutor, which checks the executor with CommonUtils.checkNotNull before returning it.
 * Each call reads the holder's current value.
 */
package unnamed;

public final class ProvidedInstanceFactory implements Provider2 {
  public static final ProvidedInstanceFactory INSTANCE = new ProvidedInstanceFactory();

  @Override
  public final Object get() {
    return provideExecutor();
  }

  public static ProvidedInstanceFactory getInstance() {
    return INSTANCE;
  }

  public static TaskExecutor provideExecutor() {
    TaskExecutor executor = ExecutorHolder.executor;
    CommonUtils.checkNotNull(executor,
        "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
