/*
 * Provider that builds a new NetworkClient from six injected providers. create is only a static
 * shortcut for the constructor and takes its arguments in field order. On every get, each provider
 * is queried once, in field order. The results go positionally into the NetworkClient constructor,
 * so each get yields a fresh client built from whatever the providers supply at that moment.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory3 implements Provider2 {
    public final Provider3<ListenerRegistry> primary;
    public final Provider3<AdRequestConfig2> secondary;
    public final Provider3<LoggerManager> tertiary;
    public final Provider3<TaskExecutor> quaternary;
    public final Provider3<ScheduledExecutorService> scheduler;
    public final Provider3<ResponseStats> config;

    public ComponentFactory3(Provider3<ListenerRegistry> primary, Provider3<AdRequestConfig2> secondary, Provider3<LoggerManager> tertiary, Provider3<TaskExecutor> quaternary, Provider3<ScheduledExecutorService> scheduler, Provider3<ResponseStats> config) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.scheduler = scheduler;
        this.config = config;
    }

    public static ComponentFactory3 create(Provider3<ListenerRegistry> listenerRegistryProvider, Provider3<AdRequestConfig2> dispatcherProvider, Provider3<LoggerManager> loggerManagerProvider, Provider3<TaskExecutor> yqgProvider, Provider3<ScheduledExecutorService> scheduledExecutorServiceProvider, Provider3<ResponseStats> responseStatsProvider) {
        return new ComponentFactory3(listenerRegistryProvider, dispatcherProvider, loggerManagerProvider, yqgProvider, scheduledExecutorServiceProvider, responseStatsProvider);
    }

    @Override
    public final Object get() {
        // Argument order must match the NetworkClient constructor, because several parameters are
        // not distinguished here by anything but position.
        return new NetworkClient(primary.get(), secondary.get(), tertiary.get(), quaternary.get(), scheduler.get(), config.get());
    }
}
