/*
 * Builds a new Dispatcher on each get call from five providers. Every provider is asked again on
 * each call, so whether the Dispatchers share executors, context or clock depends on those
 * providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactoryProvider2 implements Provider2
{
    public final Provider3<Executor> executorProvider;
    public final Provider3<Context> contextProvider;
    public final Provider3<Executor> backgroundExecutorProvider;
    public final Provider3<Clock> clockProvider;
    public final Provider3<ScheduledExecutorService> scheduledExecutorProvider;

    public ServiceFactoryProvider2(Provider3<Executor> executorProvider, Provider3<Context> contextProvider, Provider3<Executor> backgroundExecutorProvider, Provider3<Clock> clockProvider, Provider3<ScheduledExecutorService> scheduledExecutorProvider)
    {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.clockProvider = clockProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
    }

    @Override
    public final Object get()
    {
        // The get calls follow the Dispatcher constructor's argument order. Both executor
        // providers have the same type, so swapping them would still compile but pass the wrong
        // executors.
        Executor executor = executorProvider.get();
        Context context = contextProvider.get();
        Executor backgroundExecutor = backgroundExecutorProvider.get();
        Clock clock = clockProvider.get();
        ScheduledExecutorService scheduledExecutor = scheduledExecutorProvider.get();

        return new Dispatcher(executor, context, backgroundExecutor, clock, scheduledExecutor);
    }
}
