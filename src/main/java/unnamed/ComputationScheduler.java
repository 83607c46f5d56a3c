/*
 * Schedules work on a fixed pool of workers, one per allowed computation thread, handed out
 * round-robin. The active pool sits in an atomic reference. The constructor swaps it in for the
 * empty NONE pool, and shutdown swaps NONE back and refreshes every worker of the old pool. Each
 * scheduler it creates wraps the next worker in an event-loop worker. That worker keeps immediate
 * and delayed tasks in two groups under one composite, so a single refresh covers both.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ComputationScheduler extends Clock3 implements SchedulerLifecycle {
	public static final int MAX_COMPUTATION_THREADS;
	public static final ComputationPool NONE;
	public static final ComputationWorker SHUTDOWN_WORKER;
	public final ThreadFactory threadFactory;
	public final AtomicReference<ComputationPool> pool;

	static {
		// A configured thread count is only used when it is positive and not above the processor count.
		int n = Integer.getInteger("rx.scheduler.max-computation-threads", 0);
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		// Example: with 8 processors, a setting of 4 gives 4 threads, while 0 or 16 gives 8.
		MAX_COMPUTATION_THREADS = ((n <= 0 || n > availableProcessors) ? availableProcessors : n);
		SHUTDOWN_WORKER = new ComputationWorker(SchedulerThreadFactory.NONE);
		// This is the worker that an empty pool hands out, and it is refreshed here before any
		// use.
		SHUTDOWN_WORKER.refresh();
		NONE = new ComputationPool(null, 0);
	}

	public ComputationScheduler(ThreadFactory threadFactory) {
		this.threadFactory = threadFactory;
		this.pool = new AtomicReference<ComputationPool>(ComputationScheduler.NONE);
		ComputationPool computationPool = new ComputationPool(this.threadFactory, ComputationScheduler.MAX_COMPUTATION_THREADS);
		// If the reference no longer holds NONE, the new pool is not installed and its workers are
		// refreshed instead.
		if (!this.pool.compareAndSet(ComputationScheduler.NONE, computationPool)) {
			computationPool.shutdown();
		}
	}

	public ActionHandler scheduleDirect(final VoidCallback action) {
		// This bypasses the event-loop worker, so the task joins no subscription group.
		return this.pool.get().nextWorker().scheduleUntracked(action, -1L, TimeUnit.NANOSECONDS);
	}

	@Override
	public void shutdown() {
		ComputationPool computationPool;
		ComputationPool computationPool2;
		// Repeats until the current pool is swapped for NONE; if NONE is already set it returns,
		// so a second shutdown does nothing.
		do {
			computationPool = this.pool.get();
			computationPool2 = ComputationScheduler.NONE;
			if (computationPool == computationPool2) {
				return;
			}
		} while (!this.pool.compareAndSet(computationPool, computationPool2));
		final ComputationWorker[] workers = computationPool.workers;
		for (int length = workers.length, i = 0; i < length; ++i) {
			workers[i].refresh();
		}
	}

	@Override
	public Clock3.Scheduler createScheduler() {
		return new EventLoopWorker(this.pool.get().nextWorker());
	}

	static final class ComputationWorker extends ThreadWorker {
		public ComputationWorker(final ThreadFactory threadFactory) {
			super(threadFactory);
		}
	}

	static final class ComputationPool {
		public final int size;
		public final ComputationWorker[] workers;
		public long roundRobinIndex;

		public ComputationPool(final ThreadFactory threadFactory, final int size) {
			this.size = size;
			this.workers = new ComputationWorker[size];
			for (int i = 0; i < size; ++i) {
				this.workers[i] = new ComputationWorker(threadFactory);
			}
		}

		// Hands out the workers in turn; an empty pool falls back to the shut-down worker.
		public ComputationWorker nextWorker() {
			final int size = this.size;
			if (size == 0) {
				return ComputationScheduler.SHUTDOWN_WORKER;
			}
			// The index keeps growing. With size 4, successive calls pick workers 0, 1, 2, 3, 0,
			// 1.
			return this.workers[(int) (this.roundRobinIndex++ % (long) size)];
		}

		public void shutdown() {
			final ComputationWorker[] workers = this.workers;
			for (int length = workers.length, i = 0; i < length; ++i) {
				workers[i].refresh();
			}
		}
	}

	static final class EventLoopWorker extends Clock3.Scheduler {
		public final CompositeSubscription serial;
		public final TaskSet delayedTasks;
		public final CompositeSubscription composite;
		public final ComputationWorker worker;

		public EventLoopWorker(final ComputationWorker worker) {
			this.serial = new CompositeSubscription();
			this.delayedTasks = new TaskSet();
			this.composite = new CompositeSubscription(this.serial, this.delayedTasks);
			this.worker = worker;
		}

		@Override
		public boolean isEnabled() {
			// Returns true once the composite has been unsubscribed.
			return this.composite.unsubscribed;
		}

		@Override
		public ActionHandler scheduleWithDelay(final VoidCallback action, final long n, final TimeUnit timeUnit) {
			// Once unsubscribed, nothing is scheduled and the shared UNSUBSCRIBED handle is
			// returned.
			if (this.composite.unsubscribed) {
				return ActionHandlers.UNSUBSCRIBED;
			}
			// The delayed action is wrapped together with this worker and tracked in the
			// delayedTasks group.
			return this.worker.scheduleInGroup(new GuardedAction(this, action), n, timeUnit, this.delayedTasks);
		}

		@Override
		public ActionHandler scheduleNow(final VoidCallback action) {
			if (this.composite.unsubscribed) {
				return ActionHandlers.UNSUBSCRIBED;
			}
			// The immediate action runs with zero delay and is tracked in the serial group.
			return this.worker.scheduleInSerial(new GuardedImmediateAction(this, action), 0L, null, this.serial);
		}

		@Override
		public void refresh() {
			this.composite.refresh();
		}
	}
}
