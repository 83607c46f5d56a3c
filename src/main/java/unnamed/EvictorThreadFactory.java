/*
 * Wraps another ThreadFactory and appends " (Evictor)" to each thread name, so "pool-1-thread-1"
 * becomes "pool-1-thread-1 (Evictor)".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class EvictorThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;

  public EvictorThreadFactory(pcb.a cachedWorkerPool, ThreadFactory delegate) {
      this.delegate = delegate;
  }

  @Override
  public Thread newThread(Runnable runnable) {
      Thread th = this.delegate.newThread(runnable);
      th.setName(th.getName() + " (Evictor)");
      return th;
  }
}
