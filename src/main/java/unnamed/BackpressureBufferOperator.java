/*
 * Moves a stream's items onto a scheduler worker through a bounded queue, honouring the
 * downstream's demand. apply wraps a subscriber in BackpressureBufferSubscriber, which queues
 * items from onNext and drains them on the worker in call. Requests to upstream are topped up in
 * batches of about three quarters of the buffer. A work-in-progress counter makes sure only one
 * drain loop runs at a time and that signals arriving during a drain are not lost.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureBufferOperator<T> implements Observable2.Operator {
    public BackpressureBufferOperator(Clock3 scheduler, boolean delayError, int bufferSize) {
        this.scheduler = scheduler;
        this.delayError = delayError;
        // A size of zero or less falls back to RingBuffer.SIZE, so the subscriber always gets a
        // positive size.
        this.bufferSize = bufferSize <= 0 ? RingBuffer.SIZE : bufferSize;
    }
    public final Clock3 scheduler;

    public final boolean delayError;

    public final int bufferSize;
    static final class BackpressureBufferSubscriber<T> extends Subscriber<T> implements VoidCallback {
        public BackpressureBufferSubscriber(
                Clock3 scheduler,
                Subscriber<? super T> child,
                boolean delayError,
                int bufferSize) {
            this.child = child;
            this.worker = scheduler.createScheduler();
            this.delayError = delayError;
            if (bufferSize <= 0) {
                bufferSize = RingBuffer.SIZE;
            }
            // Replenish threshold: the buffer size minus a quarter, for example 128 - 32 = 96, so
            // after 96 emissions another 96 are requested from upstream.
            this.limit = bufferSize - (bufferSize >> 2);
            if (UnsafeAccess.unsafe != null && !UnsafeAccess.disabled) {
                queue = new UnsafeRingQueue(bufferSize);
            } else {
                queue = new AtomicRingQueue<Object>(bufferSize);
            }
            // The whole buffer is requested from upstream at once, so the queue can fill up before
            // the first drain runs.
            request(bufferSize);
        }

        /**
         * Returns true when the drain loop must stop. An unsubscribed child discards any queued
         * items.
         */
        public boolean checkTerminated(boolean done, boolean empty, Subscriber<? super T> subscriber, Queue<Object> q) {
            if (subscriber.subscriptions.unsubscribed) {
                q.clear();
                return true;
            }
            if (done) {
                // With delayError the terminal signal waits until every queued item has been
                // delivered. Without it an error is sent right away and queued items are cleared.
                if (delayError) {
                    if (empty) {

                        Throwable e = error;
                        // The worker is unsubscribed in finally, so it is released even if the
                        // child's terminal callback throws.
                        try {
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                subscriber.onCompleted();
                            }
                        } finally {
                            worker.unsubscribe();
                        }
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {

                        q.clear();

                        try {
                            subscriber.onError(e);
                        } finally {
                            worker.unsubscribe();
                        }
                        return true;
                    } else if (empty) {

                        try {
                            subscriber.onCompleted();
                        } finally {
                            worker.unsubscribe();
                        }
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void call() {
            long e = emitted;
            Queue<Object> q = queue;
            final Subscriber<? super T> a = child;

            // Starts at 1 to account for the drain request that scheduled this run. The amount
            // actually handled is subtracted from wip at the end of each pass.
            long missed = 1L;

            do {
                long r = requested.get();

                while (e != r) {
                    // done is read before the poll, so a true done followed by an empty poll means
                    // nothing was queued after completion.
                    boolean d = done;
                    Object v = q.poll();

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    // null values travel through the queue as a sentinel
                    if (v == NotificationLite.NULL_SENTINEL) {
                        v = null;
                    }
                    @SuppressWarnings("unchecked")
                    T localValue = (T) v;

                    a.onNext(localValue);

                    e++;
                    // Example: limit 96 and 200 requested. At e = 96 the requested count becomes
                    // 104, r continues from 104, 96 more are asked from upstream and e restarts at
                    // 0.
                    if (e == limit) {

                        AtomicLong requestedRef = requested;
                        long current;
                        do {
                            current = requestedRef.get();
                            r = Long.MAX_VALUE;
                            // An unbounded request of Long.MAX_VALUE is never decremented.
                            if (current == Long.MAX_VALUE) {
                                break;
                            }
                            r = current - e;
                            if (r < 0L) {
                                throw new IllegalStateException(LogUtil2.concat("More produced than requested: ", r));
                            }
                        } while (!requestedRef.compareAndSet(current, r));

                        request(e);
                        e = 0L;
                    }

                }

                // When the demand is used up, termination is still checked, so completion or an
                // error is not held back by zero demand.
                if (e == r) {

                    if (checkTerminated(done, q.isEmpty(), a, q)) {
                        return;
                    }
                }

                emitted = e;
                // If drain was called during this pass, wip is still non-zero and the loop runs
                // again instead of scheduling a new task.
                missed = wip.addAndGet(-missed);
            } while (missed != 0L);

        }

        public final Clock3.ScheduledClock worker;
        public final boolean delayError;
        public final Subscriber<? super T> child;
        public final Queue<Object> queue;
        public final int limit;

        /**
         * requested holds the downstream's outstanding demand and wip counts pending drain calls.
         * emitted is touched only inside the drain loop.
         */
        public final AtomicLong requested = new AtomicLong();
        public final AtomicLong wip = new AtomicLong();
        public long emitted;

        public volatile boolean done;
        /**
         * error is written before the volatile done, so a drain that sees done also sees the
         * error.
         */
        public Throwable error;

        @Override
        public void onCompleted() {
            if (subscriptions.unsubscribed || done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            if (subscriptions.unsubscribed || done) {
                ErrorReporter2.onError(e);
                return;
            }
            error = e;
            done = true;
            drain();
        }

        public void drain() {
            // Only the call that raises wip from 0 schedules the worker. Later calls just
            // increment the counter for the running loop to pick up.
            if (wip.getAndIncrement() == 0L) {
                worker.schedule(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (subscriptions.unsubscribed || done) {
                return;
            }

            Object o;

            o = NotificationLite.wrap(t);

            // A full queue means upstream sent more than was requested, and this is turned into a
            // ServiceException error.
            if (!queue.offer(o)) {
                onError(new ServiceException());
                return;
            }
            drain();
        }
    }

    @Override
    public Object apply(Object o) {
        Subscriber child = (Subscriber) o;

        // For these two schedulers the child is returned as is, with no queue or worker.
        if (scheduler instanceof ImmediateClock || scheduler instanceof TrampolineClock) {

            return child;
        }

        BackpressureBufferSubscriber<T> parent = new BackpressureBufferSubscriber<T>(scheduler, child, delayError, bufferSize);

        // The child's requests go to the parent through RequestProducer. The worker and parent are
        // added to the child's subscriptions, so unsubscribing the child stops both.
        child.setProducer(new RequestProducer(parent));
        child.subscriptions.add(parent.worker);
        child.subscriptions.add(parent);

        return parent;
    }

}
