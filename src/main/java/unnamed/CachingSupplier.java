package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 带过期时间的缓存 Supplier
 */

public final class CachingSupplier<S extends ResultCallback4> implements UpdateSource<S> {
  public final AtomicReference<TimedResult<S>> cachedValue = new AtomicReference<>();
  public final Clock clock;
  public final UpdateSource<S> delegate;
  public final long durationMillis;

  /**
   * Each value fetched from the delegate is kept for durationMillis as measured by clock.
   */
  public CachingSupplier(UpdateSource<S> wrapped, long duration, Clock clock) {
    this.clock = clock;
    delegate = wrapped;
    durationMillis = duration;
  }

  @Override
  public final AsyncResult<S> retrieve() {
    // Try to get some tuple of values (supplier_result, expiration_time) from an earlier call that
    // we might have stashed in cachedValue.
    TimedResult<S> result = cachedValue.get();

    // The cached result's clock must be a DefaultClock, or the cast throws.
    if (result == null || result.expirationTime < ((DefaultClock) result.clock).elapsedRealtime()) {
      // No, there's neither a TimedResult stored in this Supplier instance or the result was
      // expired -> invoke delegate.retrieve() as a new call
      result = new TimedResult<S>(delegate.retrieve(), durationMillis, clock);
      // Whatever future the delegate returned is cached, pending or failed, until it expires.
      cachedValue.set(result);
    }

    // Either we had a TimedResult with a non-expired future in cachedValue or we created a new
    // TimedResult (and placed it in the cachedValue)
    return result.future;
  }
}
