/*
 * Returns the value LogUtil2.provideValue builds from a Dependency and an Executor, each fetched
 * from its provider on every get(). create() is a static shortcut for the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory4 implements Provider2 {
    public final Provider3<Executor> executorProvider;
    public final Provider3<Dependency> dependencyProvider;

    /**
     * Arguments come dependency first, then executor, the same order get() passes them to
     * provideValue.
     */
    public ExecutorFactory4(final Provider3<Dependency> feducialProvider, final Provider3<Executor> executorProvider) {
        this.dependencyProvider = feducialProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return LogUtil2.provideValue(this.dependencyProvider.get(), this.executorProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ExecutorFactory4 create(final Provider3<Dependency> feducialProvider, final Provider3<Executor> executorProvider) {
        return new ExecutorFactory4(feducialProvider, executorProvider);
    }
}
