/*
 * Two of these subscribers share one values array, one remaining counter and one done flag. Each
 * writes its own slot, and the subscriber that brings the counter to zero applies the zipper to
 * slots 0 and 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stores one of two values and, once both have arrived, emits their combination downstream.
 */
public class CombineSubscriber extends Subscriber {

  public final CombineOperator combiner;
  public final Object[] values;
  public final int index;
  public final AtomicInteger remaining;
  public final Subscriber downstream;
  public final AtomicBoolean done;

  public CombineSubscriber (
             CombineOperator combiner,
             Object[] values,
             int index,
             AtomicInteger remaining,
             Subscriber downstream,
             AtomicBoolean done) {
    this.combiner = combiner;
    this.values = values;
    this.index = index;
    this.remaining = remaining;
    this.downstream = downstream;
    this.done = done;
  }

  @Override
  public void onNext(Object value) {
    values[index] = value;
    // For example, with remaining at 2, the first arrival drops it to 1 and only stores its value.
    // The second drops it to 0 and combines both values.
    if (remaining.decrementAndGet() == 0) {
      Object result;
      try {
        // combiner.zipper must be a BiFunctionAdapter, and its function receives slot 0 then slot
        // 1.
        result = ((BiFunctionAdapter) combiner.zipper).function.apply(values[0], values[1]);
      } catch (Throwable t) {
        JsonUtils.logException(t);
        // The shared done flag lets at most one error reach downstream across both subscribers.
        // Any later error goes to ErrorReporter2 instead.
        if (done.compareAndSet(false, true)) {
          downstream.onError(t);
        } else {
          ErrorReporter2.onError(t);
        }
        return;
      }
      downstream.onNext(result);
    }
  }

  @Override
  public void onError(Throwable t) {
    if (done.compareAndSet(false, true)) {
      downstream.onError(t);
    } else {
      ErrorReporter2.onError(t);
    }
  }
}
