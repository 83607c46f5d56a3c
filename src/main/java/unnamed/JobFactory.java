/*
 * Factory that builds a new RequestJob on every get call. Each call pulls a fresh TaskExecutor and
 * AdRequestConfig2 from the providers, and no instance is cached.
 */
package unnamed;

public final class JobFactory implements Provider2 {

  public final Provider3<TaskExecutor> eventBusProvider;

  public final Provider3<AdRequestConfig2> clientProvider;

  public JobFactory(
      Provider3<TaskExecutor> eventBusProvider,
      Provider3<AdRequestConfig2> clientProvider) {
    this.eventBusProvider = eventBusProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    return new RequestJob(eventBusProvider.get(), clientProvider.get());
  }
}
