/*
 * Each get call wraps a newly created single-thread executor in a TaskExecutor, so every call
 * yields a separate worker thread. A null result fails the non-null check.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements ValueProvider {
	public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();

	@Override
	public final Object get() {
		TaskExecutor executor = ExecutorFactory.create(Executors.newSingleThreadExecutor());
		SharedUtils.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
		return executor;
	}
}
