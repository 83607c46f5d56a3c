/*
 * Wraps another update source so each fetch is bounded by an optional timeout and never fails: the
 * delegate's future gets a scheduler-driven timeout when timeoutMillis is positive, and any
 * Throwable is replaced by EmptyResultFallback.INSTANCE on ExecutorFactory.EXECUTOR.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFallbackProvider<S extends ResultCallback4> implements UpdateSource<S> {
  public final UpdateSource<S> delegate;
  public final long timeoutMillis;
  public final ScheduledExecutorService scheduler;

  public TimeoutFallbackProvider(UpdateSource<S> delegate, long timeoutMillis, ScheduledExecutorService scheduler) {
    this.delegate = delegate;
    this.timeoutMillis = timeoutMillis;
    this.scheduler = scheduler;
  }

  @Override
  public final AsyncResult<S> fetch() {
    AsyncResult<S> proxyFuture = this.delegate.fetch();
    long timeoutMillis = this.timeoutMillis;
    // A timeout of 0 or below leaves the delegate's future unbounded.
    AsyncResult delegateFuture = timeoutMillis > 0L?CommonUtils.withTimeout(proxyFuture, timeoutMillis, TimeUnit.MILLISECONDS, this.scheduler):proxyFuture;
    return CommonUtils.catching(delegateFuture, Throwable.class, EmptyResultFallback.INSTANCE, ExecutorFactory.EXECUTOR);
  }
}
