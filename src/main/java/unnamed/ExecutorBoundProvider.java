/*
 * On each get call, fetches a Source2 and an Executor from its two providers and hands both, with
 * an error message, to LogUtil2.provideNonNull, returning that result.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBoundProvider implements Provider2{
    public final Provider3<Source2> delegateProvider;
    public final Provider3<Executor> executorProvider;

    public ExecutorBoundProvider(
            Provider3<Source2> delegateProvider,
            Provider3<Executor> executorProvider){
        this.delegateProvider = delegateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Source2 delegate = delegateProvider.get();
        Executor executor = executorProvider.get();
        // The cast throws ClassCastException if the returned object is not a ValueWithExecutor,
        // although the declared return type is Object.
        return (ValueWithExecutor) LogUtil2.provideNonNull(
                delegate, executor,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
