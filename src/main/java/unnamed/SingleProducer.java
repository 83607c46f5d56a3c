/*
 * Producer that delivers one value, then completion, to a subscriber the first time a positive
 * amount is requested. The inherited AtomicBoolean records whether emission has started, so
 * repeated or concurrent requests deliver the value at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleProducer<T> extends AtomicBoolean implements RequestProducer {
    public final ValueSubscriber<? super T> subscriber;
    public final T value;

    public SingleProducer(ValueSubscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        // A request of zero does nothing and leaves the value available for a later request.
        if (n == 0) {
            return;
        }
        // emit the value

        if (this.compareAndSet(false, true)) {
            ValueSubscriber<? super T> sub = subscriber;
            // Unsubscription is checked before onNext and again before onCompleted, so
            // unsubscribing inside onNext suppresses completion.
            if (sub.subscriptions.unsubscribed) {
                return;
            }
            T v = value;
            try {
                sub.onNext(v);
            } catch (Throwable e) {
                JsonUtils.throwOrReport(e, sub, v);
                return;
            }
            if (sub.subscriptions.unsubscribed) {
                return;
            }
            sub.onCompleted();
        }
    }
}
