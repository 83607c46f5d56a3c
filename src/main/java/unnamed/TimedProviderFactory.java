/*
 * Each get wraps the instance id source and time source from its two injected providers in a new
 * CachingSupplier, passing 10000L with them, and checks the result is non-null as a non-@Nullable
 * provides method requires.
 */
package unnamed;

public final class TimedProviderFactory implements Provider2 {
  public final Provider3<InstanceIdSource> firebaseInstanceIdPrivateProvider;
  
  public final Provider3<TimeSource> timeInternalProvider;
  
  public TimedProviderFactory(Provider3<InstanceIdSource> paramProvider31, Provider3<TimeSource> paramProvider32) {
    this.firebaseInstanceIdPrivateProvider = paramProvider31;
    this.timeInternalProvider = paramProvider32;
  }
  
  @Override
  public final Object get() {
    CachingSupplier cachingSupplier = new CachingSupplier(this.firebaseInstanceIdPrivateProvider.get(), 10000L, this.timeInternalProvider.get());
    Utils.checkNotNull(cachingSupplier, "Cannot return null from a non-@Nullable @Provides method");
    return cachingSupplier;
  }
}
