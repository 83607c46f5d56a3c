/*
 * Creates a ScheduledThreadPoolExecutor with one core thread made by the supplied ThreadFactory,
 * so its scheduled tasks run one at a time on that thread. Each get() asks the provider for a
 * factory, builds a new pool and checks it is non-null before returning it as Object.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ScheduledExecutorProvider implements InstanceFactory {
  public final InstanceProvider<ThreadFactory> threadFactoryProvider;

  public ScheduledExecutorProvider(InstanceProvider<ThreadFactory> threadFactoryProvider) {
    this.threadFactoryProvider = threadFactoryProvider;
  }

  @Override
  public final Object get() {
    ThreadFactory threadFactory = threadFactoryProvider.get();
    ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, threadFactory);
    CommonUtils.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
