/*
 * Assembles a new DependencyBundle2 on every get call from four injected providers, asking each
 * once in a fixed order: config source, task executor, service component, then clock.
 */
package unnamed;

public final class DependencyFactory implements fpa {
    public final ppa<ConfigSource> configSourceProvider;
    public final ppa<ServiceComponent> serviceComponentProvider;
    public final ppa<Clock2> clockProvider;
    public final ppa<TaskExecutor> taskExecutorProvider;

    public DependencyFactory(ppa<ConfigSource> configSourceProvider, ppa<TaskExecutor> taskExecutorProvider, ppa<ServiceComponent> serviceComponentProvider, ppa<Clock2> clockProvider) {
        this.configSourceProvider = configSourceProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.serviceComponentProvider = serviceComponentProvider;
        this.clockProvider = clockProvider;
    }

    @Override // unnamed.fpa
    public final Object get() {
        ConfigSource configSource = this.configSourceProvider.get();
        TaskExecutor taskExecutor = this.taskExecutorProvider.get();
        ServiceComponent serviceComponent = this.serviceComponentProvider.get();
        Clock2 clock = this.clockProvider.get();
        // The bundle takes the clock before the service component, which differs from the order of
        // this factory's own constructor parameters.
        DependencyBundle2 dependencyBundle2 = new DependencyBundle2(configSource, taskExecutor, clock, serviceComponent);
        oa.a(dependencyBundle2, "Cannot return null from a non-@Nullable @Provides method");
        // Callers receive the bundle typed as Dependency, then returned as Object under the fpa
        // contract.
        return (Dependency) dependencyBundle2;
    }
}
