/*
 * Provider that builds a new TaskFactory2 from its three injected providers on each get() call.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements Provider2 {
    public final Provider3<AnalyticsLogger> loggerProvider;
    public final Provider3<TaskExecutor> executorProvider;
    public final Provider3<Context> contextProvider;

    public ServiceFactory2(Provider3<AnalyticsLogger> loggerProvider, Provider3<TaskExecutor> executorProvider, Provider3<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in logger, executor, context order to match the TaskFactory2
        // constructor, and each call asks every provider again.
        return new TaskFactory2(this.loggerProvider.get(), this.executorProvider.get(), this.contextProvider.get());
    }
}
