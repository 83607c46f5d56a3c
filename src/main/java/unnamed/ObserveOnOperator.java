/*
 * Re-delivers the value or error from a source to a subscriber on a worker created from the
 * scheduler. subscribe makes one worker per subscriber and adds both the worker and an
 * intermediate subscriber to the downstream subscriptions. It then subscribes the intermediate to
 * the source. Each onNext or onError stores the item and schedules a delivery on the worker; that
 * delivery calls the downstream callback and then unsubscribes the worker.
 */
package unnamed;

public final class ObserveOnOperator<T> implements Callbacks2.OnSubscribe {
    public final Clock3 scheduler;
    public final Callbacks2.OnSubscribe<T> source;

    // Delivers the single value or error to the downstream subscriber on the worker.
    static final class ObserveOnSubscriber<T> extends Subscriber<T> implements VoidCallback {
        public final Subscriber<? super T> downstream;
        public Throwable error;
        public final Clock3.ScheduledClock worker;
        public T value;

        public ObserveOnSubscriber(Subscriber<? super T> downstream, Clock3.ScheduledClock worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        public void call() {
            try {
                Throwable ex = this.error;
                if (ex != null) {
                    // The field is cleared before delivery so the worker holds no reference to the
                    // error afterwards.
                    this.error = null;
                    this.downstream.onError(ex);
                } else {
                    T v = this.value;
                    // The value is cleared before delivery for the same reason; an error, if
                    // stored, always takes precedence over a value.
                    this.value = null;
                    this.downstream.onNext(v);
                }
            } finally {
                // The worker is released in the finally block even if the downstream callback
                // throws.
                this.worker.unsubscribe();
            }
        }

        public void onNext(T t) {
            this.value = t;
            this.worker.scheduleNow(this);
        }

        public void onError(Throwable e) {
            this.error = e;
            this.worker.scheduleNow(this);
        }
    }

    public ObserveOnOperator(Callbacks2.OnSubscribe<T> source, Clock3 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(Object o) {
        Subscriber<? super T> subscriber = (Subscriber<? super T>) o;
        Clock3.ScheduledClock worker = this.scheduler.createScheduler();
        ObserveOnSubscriber<T> parent = new ObserveOnSubscriber<>(subscriber, worker);
        subscriber.subscriptions.add(worker);
        subscriber.subscriptions.add(parent);
        this.source.subscribe(parent);
    }
}
