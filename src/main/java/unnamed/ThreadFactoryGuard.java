package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that refuses to create any thread.
 */
public final class ThreadFactoryGuard implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    throw new AssertionError("No threads allowed.");
  }
}
