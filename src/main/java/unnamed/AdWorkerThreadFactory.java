/*
 * Names each new thread "AdWorker(NG) #" plus a counter that starts at 1 and rises atomically, so
 * every thread gets a distinct number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {
	public final AtomicInteger threadCounter = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, LogUtil2.concat(25, "AdWorker(NG) #", this.threadCounter.getAndIncrement()));
	}
}
