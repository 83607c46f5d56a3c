/*
 * Provider that, on every get, pulls a ValueSource and an Executor from its two providers and
 * combines them through LogUtil2.checkNotNull.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorValueFactory implements Provider2 {
    public final Provider3<ValueSource> valueProvider;
    public final Provider3<Executor> executorProvider;

    public ExecutorValueFactory(Provider3<ValueSource> valueProvider, Provider3<Executor> executorProvider) {
        this.valueProvider = valueProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutorValueFactory create(Provider3<ValueSource> valueProvider, Provider3<Executor> executorProvider) {
        return new ExecutorValueFactory(valueProvider, executorProvider);
    }

    @Override // unnamed.Provider2
    public final Object get() {
        ValueSource valueSource = this.valueProvider.get();
        Executor executor = this.executorProvider.get();
        Object value = LogUtil2.checkNotNull(valueSource, executor, "Cannot return null from a non-@Nullable @Provides method");
        // The result is cast to ValueWithExecutor, so any other type fails here with
        // ClassCastException.
        return (ValueWithExecutor) value;
    }
}
