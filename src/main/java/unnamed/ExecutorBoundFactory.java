/*
 * Supplies the provided video event listener paired with the provided executor through
 * LogUtil2.wrapWithExecutor, casting the result to ValueWithExecutor; both providers are asked
 * again on every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBoundFactory implements Provider2 {
    public final Provider3<VideoEventListener> listenerProvider;
    public final Provider3<Executor> executorProvider;

    public ExecutorBoundFactory(ConfigBundle configBundle, Provider3<VideoEventListener> listenerProvider, Provider3<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return (ValueWithExecutor) LogUtil2.wrapWithExecutor(
                this.listenerProvider.get(),
                this.executorProvider.get(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
