/*
 * A caching worker pool for scheduling actions. Each EventLoopWorker takes an ExpiringWorker from
 * the current CachedWorkerPool's cache, or creates one, and on unsubscribe returns it with an
 * expiration time. Each real pool runs an evictor task once per keep-alive period. The active pool
 * sits in an AtomicReference where the shared NONE pool marks the shut-down state; shutdown swaps
 * NONE in and shuts the old pool down once.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class IoScheduler extends Clock3 implements ShutdownAware {
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * Given out instead of a real worker once the pool's worker set is unsubscribed; the static
     * block unsubscribes it.
     */
    public static final ExpiringWorker SHUTDOWN_WORKER = new ExpiringWorker(NamedThreadFactory.NONE);
    /**
     * A shared placeholder pool with no thread factory, zero keep-alive and no evictor. The
     * constructor and shutdown compare against it by identity.
     */
    public static final CachedWorkerPool NONE = new CachedWorkerPool(null, 0, null);
    /**
     * In seconds, read from the rx.io-scheduler.keepalive system property.
     */
    public static final long KEEP_ALIVE_TIME;
    public final ThreadFactory threadFactory;
    public final AtomicReference<CachedWorkerPool> workerPool;

    static final class ExpiringWorker extends ThreadWorker {
        /**
         * A System.nanoTime value after which the cached worker counts as expired; it is set when
         * the worker goes back into the cache.
         */
        public long expirationTime;

        public ExpiringWorker(ThreadFactory threadFactory) {
            super(threadFactory);
            this.expirationTime = 0L;
        }
    }

    static final class EventLoopWorker extends ScheduledClock implements Action {
        public final CachedWorkerPool pool;
        public final ExpiringWorker worker;
        /**
         * Makes sure the worker is handed back at most once, even if unsubscribe is called
         * repeatedly or from several threads.
         */
        public final AtomicBoolean unsubscribed;
        /**
         * Tracks the actions scheduled through this worker so that unsubscribe can cancel them
         * together.
         */
        public final Scheduler subscriptions = new Scheduler();

        public EventLoopWorker(CachedWorkerPool pool) {
            this.pool = pool;
            unsubscribed = new AtomicBoolean();
            ExpiringWorker worker;
            if (!pool.allWorkers.unsubscribed) {
                // reuse a cached worker if one is available, otherwise create a new one
                do {
                    if (pool.expiringWorkers.isEmpty()) {
                        worker = new ExpiringWorker(pool.threadFactory);
                        pool.allWorkers.add(worker);
                        break;
                    }
                    // poll can return null if another thread took the last cached worker after the
                    // isEmpty check; the loop then checks again and may create a new worker.
                    worker = pool.expiringWorkers.poll();
                } while (worker == null);
            } else {
                worker = IoScheduler.SHUTDOWN_WORKER;
            }
            this.worker = worker;
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.unsubscribed;
        }

        @Override
        public ActionHandler schedule(Action action, long delay, TimeUnit unit) {
            // After unsubscribe, no new work is accepted and the shared cancelled handle is
            // returned.
            if (subscriptions.unsubscribed) {
                return Cancellations.CANCELLED;
            }

            // The action is wrapped in an EventLoopAction with this worker before it runs on the
            // borrowed thread. The two overloads differ only in delay and unit.
            ScheduledAction scheduledAction = worker.scheduleAction(new EventLoopAction(this, action), delay, unit);
            subscriptions.add(scheduledAction);
            // The SchedulerParentCancel added to the action's cancel set links it back to
            // subscriptions.
            scheduledAction.cancel.add(new ScheduledAction.SchedulerParentCancel(scheduledAction, subscriptions));

            return scheduledAction;
        }

        @Override
        public ActionHandler schedule(Action action) {
            if (subscriptions.unsubscribed) {
                return Cancellations.CANCELLED;
            }

            ScheduledAction scheduledAction = worker.scheduleAction(new EventLoopAction(this, action), 0, null);
            subscriptions.add(scheduledAction);
            scheduledAction.cancel.add(new ScheduledAction.SchedulerParentCancel(scheduledAction, subscriptions));

            return scheduledAction;
        }

        // returns the worker to the pool's cache with a fresh expiration time
        @Override
        public void call() {
            // With a 60 s keep-alive, the worker expires at now + 60,000,000,000 ns.
            worker.expirationTime = pool.now() + pool.keepAliveNanos;
            pool.expiringWorkers.offer(worker);
        }

        @Override
        public void unsubscribe() {
            if (unsubscribed.compareAndSet(false, true)) {
                if (!worker.unsubscribed) {
                    // Returning the worker to the cache (call) is scheduled on the worker itself
                    // rather than run here, and a worker that is already unsubscribed is not
                    // returned.
                    worker.scheduleAction(this, 0, null);
                } else {
                    Cancellations.Cancelled cancelled = Cancellations.CANCELLED;
                }
            }
            // Runs on every call, cancelling the tracked actions even when the worker was handed
            // back earlier.
            subscriptions.unsubscribe();
        }
    }

    static final class CachedWorkerPool {
        public final ConcurrentLinkedQueue<ExpiringWorker> expiringWorkers;
        public final Scheduler allWorkers;
        public final ScheduledExecutorService evictor;
        public final Future<?> evictorTask;
        public final ThreadFactory threadFactory;
        public final long keepAliveNanos;

        public CachedWorkerPool(ThreadFactory threadFactory, long keepAliveTime, TimeUnit unit) {
            this.threadFactory = threadFactory;
            // A null unit means no keep-alive: 0 ns and, below, no evictor thread.
            this.keepAliveNanos = unit != null ? unit.toNanos(keepAliveTime) : 0L;
            this.expiringWorkers = new ConcurrentLinkedQueue<>();
            this.allWorkers = new Scheduler();

            ScheduledExecutorService evictor = null;
            Future<?> evictorTask = null;
            if (unit != null) {
                // A single evictor thread per pool, made by an EvictorThreadFactory built from the
                // pool and the thread factory.
                evictor = Executors.newScheduledThreadPool(1, new EvictorThreadFactory(this, threadFactory));
                ThreadWorker.configureExecutor(evictor);

                final long keepAliveNanos = this.keepAliveNanos;
                ExpiredWorkerEvictor eviction = new ExpiredWorkerEvictor(this);
                // The first run comes one keep-alive period after creation, and later runs follow
                // with that period as the delay between them.
                evictorTask = evictor.scheduleWithFixedDelay(eviction,
                        keepAliveNanos, keepAliveNanos, TimeUnit.NANOSECONDS);
            }

            this.evictor = evictor;
            this.evictorTask = evictorTask;
        }

        public long now() {
            return System.nanoTime();
        }

        public void shutdown() {
            try {
                if (evictorTask != null) {
                    evictorTask.cancel(true);
                }
                if (evictor != null) {
                    evictor.shutdownNow();
                }
            } finally {
                // It sits in finally so the worker set is unsubscribed even if cancelling or
                // stopping the evictor throws; EventLoopWorkers created after that get
                // SHUTDOWN_WORKER.
                this.allWorkers.unsubscribe();
            }
        }
    }

    static {
        SHUTDOWN_WORKER.unsubscribe();
        NONE.shutdown();
        // Integer.getInteger falls back to 60 when the property is absent or not a valid integer.
        KEEP_ALIVE_TIME = Integer.getInteger("rx.io-scheduler.keepalive", 60);
    }

    public IoScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        workerPool = new AtomicReference<>(NONE);
        CachedWorkerPool newPool = new CachedWorkerPool(this.threadFactory, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT);
        // The new pool is installed only if the reference still holds NONE; otherwise the unused
        // pool is shut down so its evictor does not keep running.
        if (!this.workerPool.compareAndSet(NONE, newPool)) {
            newPool.shutdown();
        }
    }

    @Override
    public void shutdown() {
        // Retries until it either sees NONE, meaning there is nothing to do, or wins the swap, so
        // each pool is shut down by exactly one caller.
        for (;;) {
            CachedWorkerPool cachedWorkerPool = workerPool.get();
            if (cachedWorkerPool == NONE) {
                return;
            }
            if (workerPool.compareAndSet(cachedWorkerPool, NONE)) {
                cachedWorkerPool.shutdown();
                return;
            }
        }
    }

    @Override
    public ScheduledClock createScheduler() {
        // Reads the current pool once, and after shutdown that pool is NONE.
        return new EventLoopWorker(workerPool.get());
    }
}
