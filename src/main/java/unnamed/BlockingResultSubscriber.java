package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import rx.observables.BlockingObservable;

/**
 * Waits for the single result of a blocking read: keeps the last value and any error, and opens
 * the latch when the source ends.
 */
public class BlockingResultSubscriber<T> extends Subscriber<T> {
    public final BlockingObservable<T> owner;
    public final AtomicReference<T> result;
    public final CountDownLatch latch;
    public final AtomicReference<Throwable> error;

    public BlockingResultSubscriber(BlockingObservable<T> owner, AtomicReference<T> result, CountDownLatch latch,
            AtomicReference<Throwable> error) {
        this.owner = owner;
        this.result = result;
        this.latch = latch;
        this.error = error;
    }

    @Override
    public void onCompleted() {
        latch.countDown();
    }

    @Override
    public void onError(Throwable e) {
        error.set(e);
        latch.countDown();
    }

    @Override
    public void onNext(T value) {
        result.set(value);
    }
}
