/*
 * Provider that, on each get, fetches an event reporter and an executor from their providers and
 * returns the result of CommonUtils.wrapWithExecutor on both plus a message. Both providers are
 * queried again on every call, so the result follows whatever they supply at that time.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory2 implements Preconditions {

	public final Provider3<AdEventReporter> reporterProvider;
	public final Provider3<Executor> executorProvider;

	public ExecutorFactory2(Provider3<AdEventReporter> reporterProvider, Provider3<Executor> executorProvider) {
		this.reporterProvider = reporterProvider;
		this.executorProvider = executorProvider;
	}

	public static ExecutorFactory2 create(Provider3<AdEventReporter> reporterProvider, Provider3<Executor> executorProvider) {
		return new ExecutorFactory2(reporterProvider, executorProvider);
	}

	@Override
	public final Object get() {
		AdEventReporter reporter = reporterProvider.get();
		Executor executor = executorProvider.get();
		return CommonUtils.wrapWithExecutor(reporter, executor, "Cannot return null from a non-@Nullable @Provides method");
	}
}
