/*
 * Keeps a deque of futures for one callable, submitted to the executor ahead of time so that
 * obtain hands out one already submitted. obtain tops the pool up to at least one before polling.
 * release pushes a future onto the front, so the next obtain returns it first. All three methods
 * lock the pool.
 */
package unnamed;

import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class FuturePool<T> {
  public final TaskExecutor executor;
  public final Deque<AsyncResult<T>> idleFutures = new LinkedBlockingDeque<>();
  public final Callable<T> callable;

  public FuturePool(Callable<T> callable, TaskExecutor executor) {
    this.callable = callable;
    this.executor = executor;
  }

  public final synchronized void prefill(int setSize) {
    // Only the shortfall is submitted: with 1 idle future and setSize 3, two more go out, while a
    // setSize at or below the current count submits none.
    for (int i = 0, size = (setSize) - idleFutures.size(); i < size; ++i) {
      idleFutures.add(((CallableExecutor) executor).submit(callable));
    }
  }

  public final synchronized AsyncResult<T> obtain() {
    prefill(1);
    return idleFutures.poll();
  }

  public final synchronized void release(AsyncResult<T> future) {
    idleFutures.addFirst(future);
  }
}
