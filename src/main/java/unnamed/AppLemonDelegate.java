package unnamed;

/**
 * The app's feature flags; it keeps the defaults.
 */
public class AppLemonDelegate extends FeatureFlags.Default {
}
