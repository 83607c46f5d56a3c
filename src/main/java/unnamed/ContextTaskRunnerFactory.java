/*
 * Builds a new ContextTaskRunner on each get call from fresh executor and context provider values.
 * Nothing is cached, so every call yields a distinct runner.
 */
package unnamed;

import android.content.Context;

public final class ContextTaskRunnerFactory
        implements Provider2 {

    public final Provider3<TaskExecutor> executorProvider;
    public final Provider3<Context> contextProvider;

    public ContextTaskRunnerFactory(Provider3<TaskExecutor> executorProvider, Provider3<Context> contextProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ContextTaskRunner(this.executorProvider.get(), this.contextProvider.get());
    }
}
