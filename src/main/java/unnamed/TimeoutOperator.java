/*
 * Wraps a source so the subscriber gets either the source's first signal or, if the delay passes
 * first, a TimeoutException or the fallback source's signals. A TimeoutSubscriber sits between the
 * source and the subscriber. Its done flag lets only one of the timer, onNext and onError go
 * through. The loser's values are dropped, and the loser's errors go to ErrorReporter2. The
 * scheduled timer is held in the TimeoutSubscriber's subscriptions, which are refreshed once the
 * winning signal has been handled.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutOperator<T> implements Callbacks2.OnSubscribe {
    public final Callbacks2.OnSubscribe<? extends T> fallback;
    public final Callbacks2.OnSubscribe<T> source;
    public final Clock3 scheduler;
    public final long timeout;
    public final TimeUnit timeUnit;

    static final class TimeoutSubscriber<T> extends Subscriber<T> implements VoidCallback {
        public final Subscriber<? super T> actual;
        /**
         * Set by whichever of call, onNext or onError runs first. compareAndSet makes that choice
         * atomic between the timer thread and the source thread.
         */
        public final AtomicBoolean done = new AtomicBoolean();
        public final Callbacks2.OnSubscribe<? extends T> fallback;

        static final class FallbackSubscriber<T> extends Subscriber<T> {
            public final Subscriber<? super T> actual;

            public FallbackSubscriber(Subscriber<? super T> subscriber) {
                this.actual = subscriber;
            }

            @Override
            public void onNext(T value) {
                this.actual.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                this.actual.onError(e);
            }
        }

        public TimeoutSubscriber(Subscriber<? super T> subscriber, Callbacks2.OnSubscribe<? extends T> onSubscribe) {
            this.actual = subscriber;
            this.fallback = onSubscribe;
        }

        @Override
        public void call() {
            if (this.done.compareAndSet(false, true)) {
                try {
                    Consumer consumer = this.fallback;
                    if (consumer == null) {
                        this.actual.onError(new TimeoutException());
                    } else {
                        FallbackSubscriber fallbackSubscriber = new FallbackSubscriber(this.actual);
                        // The fallback subscriber is added to the outer subscriber's
                        // subscriptions, which ties it to that subscriber rather than to this one.
                        this.actual.subscriptions.add(fallbackSubscriber);
                        consumer.accept(fallbackSubscriber);
                    }
                } finally {
                    this.subscriptions.refresh();
                }
            }
        }

        @Override
        public void onNext(T value) {
            // After the first value, done is already true, so later values are dropped; a source
            // that emits 1 and then 2 delivers only 1.
            if (this.done.compareAndSet(false, true)) {
                try {
                    this.actual.onNext(value);
                } finally {
                    this.subscriptions.refresh();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (this.done.compareAndSet(false, true)) {
                try {
                    this.actual.onError(e);
                } finally {
                    this.subscriptions.refresh();
                }
            } else {
                // An error arriving after done cannot reach the subscriber, so it goes to the
                // global error reporter.
                ErrorReporter2.onError(e);
            }
        }
    }

    public TimeoutOperator(Callbacks2.OnSubscribe<T> onSubscribe, long timeout, TimeUnit timeUnit, Clock3 scheduler, Callbacks2.OnSubscribe<? extends T> fallback) {
        this.source = onSubscribe;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    public void accept(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        TimeoutSubscriber timeoutSubscriber = new TimeoutSubscriber(subscriber, this.fallback);
        Clock3.ScheduledClock createScheduler = this.scheduler.createScheduler();
        // The timer belongs to the TimeoutSubscriber, which is itself added to the caller's
        // subscriptions, so both are linked to the outer subscriber.
        timeoutSubscriber.subscriptions.add(createScheduler);
        subscriber.subscriptions.add(timeoutSubscriber);
        // The timer starts before the source is subscribed, so the timeout counts from
        // subscription and also covers a source that never signals.
        createScheduler.scheduleWithDelay(timeoutSubscriber, this.timeout, this.timeUnit);
        this.source.accept(timeoutSubscriber);
    }
}
