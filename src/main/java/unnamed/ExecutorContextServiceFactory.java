/*
 * Factory that creates a new ExecutorContextService on every get(). It passes the current
 * TaskExecutor and Context provider values in that order, with nothing cached between calls.
 */
package unnamed;

import android.content.Context;

public final class ExecutorContextServiceFactory implements Factory {
    public final Provider3<TaskExecutor> sessionProvider;
    public final Provider3<Context> contextProvider;

    public ExecutorContextServiceFactory(Provider3<TaskExecutor> sessionProvider, Provider3<Context> contextProvider) {
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ExecutorContextService(sessionProvider.get(), contextProvider.get());

    }
}
