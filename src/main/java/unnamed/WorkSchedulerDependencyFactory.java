/*
 * Provider that pulls one value from each of four providers on every get and bundles them, so each
 * call builds a new bundle. The providers are called in field order, but the bundle constructor
 * takes the clock before the scheduler, so argument order differs from field order. A newly built
 * bundle is never null, so the null check cannot fail here.
 */
package unnamed;

public final class WorkSchedulerDependencyFactory implements Provider2 {
  public final Provider3<RequestBuilder> applicationProvider;
  public final Provider3<TaskExecutor> backendRegistryProvider;
  public final Provider3<Scheduler2> workSchedulerProvider;
  public final Provider3<Clock2> clockProvider;

  public WorkSchedulerDependencyFactory(
      Provider3<RequestBuilder> applicationProvider,
      Provider3<TaskExecutor> backendRegistryProvider,
      Provider3<Scheduler2> workSchedulerProvider,
      Provider3<Clock2> clockProvider) {
    this.applicationProvider = applicationProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.clockProvider = clockProvider;
  }

  @Override public final Object get() {
    RequestBuilder application = applicationProvider.get();
    TaskExecutor backendRegistry = backendRegistryProvider.get();
    Scheduler2 workScheduler = workSchedulerProvider.get();
    Clock2 clock = clockProvider.get();
    DependencyBundle2 bundle = new DependencyBundle2<>(application, backendRegistry, clock, workScheduler);
    CommonUtils.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
    return bundle;
  }
}
