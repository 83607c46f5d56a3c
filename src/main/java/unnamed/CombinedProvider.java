/*
 * Provider2 that builds a new CombinedValue on every get from the current values of the settings
 * provider and the tracker provider.
 */
package unnamed;

public final class CombinedProvider implements Provider2 {
  public final Provider3<AdSettings> settingsProvider;
  public final Provider3<Tracker> trackerProvider;

  public CombinedProvider(Provider3<AdSettings> settingsProvider, Provider3<Tracker> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    return new CombinedValue(settingsProvider.get(), trackerProvider.get());
  }
}
