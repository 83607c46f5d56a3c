/*
 * Provides either the primary ad component or the fallback dependency bundle, chosen by the
 * Boolean provider, where true selects the primary. Both providers are called on every get
 * whatever the choice, so building the one not returned still happens.
 */
package unnamed;

public final class ConditionalProviderFactory implements Provider2 {
  public final Provider3<Boolean> allowNullProvider;

  public final Provider3<AdComponentProvider> primaryProvider;

  public final Provider3<DependencyBundle2<Preferences2, BundleValue, BundleExtra>> fallbackProvider;

  public ConditionalProviderFactory(
      Provider3<Boolean> allowNullProvider,
      Provider3<AdComponentProvider> primaryProvider,
      Provider3<DependencyBundle2<Preferences2, BundleValue, BundleExtra>> fallbackProvider) {
    this.allowNullProvider = allowNullProvider;
    this.primaryProvider = primaryProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public final Object get() {
    // Unboxing throws NullPointerException if the Boolean provider yields null.
    boolean usePrimary = allowNullProvider.get().booleanValue();
    Object component = primaryProvider.get();
    DependencyBundle2<Preferences2, BundleValue, BundleExtra> fallback = fallbackProvider.get();
    if (!usePrimary) {
      component = fallback;
    }
    Preconditions.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
    return component;
  }
}
