/*
 * Provider2 that returns a Boolean read from the shared PreferenceFlags store, choosing the flag
 * by whether the AdRequestConfig2 from fhaProvider builds ad view options.
 */
package unnamed;

public final class ConsentFlagProvider implements Provider2 {
  public final Provider3<AdRequestConfig2> fhaProvider;

  public ConsentFlagProvider(Provider3<AdRequestConfig2> fhaProvider) {
    this.fhaProvider = fhaProvider;
  }

  @Override
  public final Object get() {
      boolean enabled;
   // A non-null result selects VIEW_CONSENT_FLAG; null falls back to DEFAULT_CONSENT_FLAG.
   if (fhaProvider.get().buildAdViewOptions() != null) {
        Flag<Boolean> flag = ConfigKeys.VIEW_CONSENT_FLAG;
        enabled = PreferenceFlags.instance.flagStore.get(flag).booleanValue();
   } else {
        Flag<Boolean> flag = ConfigKeys.DEFAULT_CONSENT_FLAG;
        enabled = PreferenceFlags.instance.flagStore.get(flag).booleanValue();
   }

    // Autoboxed to Boolean because get returns Object.
    return enabled;
  }
}
