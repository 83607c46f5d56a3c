/*
 * Provides a ValueWithExecutor that pairs the RequestListener from one provider with the Executor
 * from another. The pair is built by CommonUtils.newCheckedPair, which is given a message for a
 * null result.
 */
package unnamed;

import java.util.concurrent.Executor;

@SuppressWarnings("unchecked")
public final class ExecutorProvidesFactory implements Factory {
    public final Provider3<RequestListener> configProvider;
    public final Provider3<Executor> executorProvider;

    public ExecutorProvidesFactory(
            CloseTarget module,
            Provider3<RequestListener>
                    configProvider,
            Provider3<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Both providers are called again on each get. The cast throws ClassCastException if
        // newCheckedPair returns another type.
        return (ValueWithExecutor)
                CommonUtils.newCheckedPair(
                        (RequestListener) configProvider.get(),
                        executorProvider.get(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory that passes all three arguments unchanged to the constructor.
     */
    public static ExecutorProvidesFactory create(
            CloseTarget module,
            Provider3<RequestListener>
                    configProvider,
            Provider3<Executor> executorProvider) {
        return new ExecutorProvidesFactory(
                module, configProvider, executorProvider);
    }
}
