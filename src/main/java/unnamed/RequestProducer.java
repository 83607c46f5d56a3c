/*
 * Adds each positive request to the subscriber's shared requested counter, then drains the
 * subscriber.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 实现 请求生产者
 */

public class RequestProducer implements Producer {

  public final BackpressureBuffer.BackpressureBufferSubscriber subscriber;

  public RequestProducer(BackpressureBuffer.BackpressureBufferSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void request(long task) {
    // Zero or negative amounts are ignored and trigger no drain.
    if (task > 0) {
      long u;
      long r;
      AtomicLong requestedAtomicLong = subscriber.requested;
      // The compare-and-set loop retries whenever another thread changes requested between the
      // read and the write, so no increment is lost.
      do {
        u = requestedAtomicLong.get();
        r = u + task;
        // cap at Long.MAX_VALUE on overflow
        if (r < 0) {
          r = Long.MAX_VALUE;
        }
      } while (!requestedAtomicLong.compareAndSet(u, r));

      subscriber.drain();
    }
  }

}
