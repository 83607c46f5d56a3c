package unnamed;

import java.util.concurrent.Executor;

public final class ProvidesFactory2 implements Provider2 {
    public final Provider3<AdEventReporter> moduleProvider;
    public final Provider3<Executor> executorProvider;

    public ProvidesFactory2(Provider3<AdEventReporter> moduleProvider, Provider3<Executor> executorProvider) {
        this.moduleProvider = moduleProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Pairs the module value with the executor. The message goes to provideWithExecutor for the
     * case of a null result.
     */
    @Override
    public final Object get() {
        return (ValueWithExecutor)LogUtil2.provideWithExecutor(this.moduleProvider.get(), this.executorProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvidesFactory2 create(Provider3<AdEventReporter> moduleProvider, Provider3<Executor> executorProvider) {
        return new ProvidesFactory2(moduleProvider, executorProvider);
    }
}
