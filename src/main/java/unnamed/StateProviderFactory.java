/*
 * Provider that pairs a StateSource with an Executor through LogUtil2.provideWithExecutor and
 * returns the result as a ValueWithExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class StateProviderFactory implements Provider2 {
    public final Provider3<StateSource> sourceProvider;
    public final Provider3<Executor> executorProvider;

    public StateProviderFactory(Provider3<StateSource> sourceProvider, Provider3<Executor> executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    public static StateProviderFactory create(Provider3<StateSource> sourceProvider, Provider3<Executor> executorProvider) {
        return new StateProviderFactory(sourceProvider, executorProvider);
    }

    @Override
    public final Object get() {
        // The message is the text for the non-null check on a @Provides result. The cast fails if
        // the helper returns any other type.
        return (ValueWithExecutor) LogUtil2.provideWithExecutor(sourceProvider.get(), executorProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
