/*
 * Provider that combines an AdRequest provider and a ConfigListener provider into a fresh
 * SettingsHolder on each get.
 */
package unnamed;

public final class ProviderFactory6 implements Provider2 {

    // Dependencies for creating SettingsHolder instances
    public final Provider3<AdRequest> adRequestProvider;
    public final Provider3<ConfigListener> configListenerProvider;

    public ProviderFactory6(Provider3<AdRequest> adRequestProvider, Provider3<ConfigListener> configListenerProvider) {
        this.adRequestProvider = adRequestProvider;
        this.configListenerProvider = configListenerProvider;
    }

    // Method to get a new SettingsHolder instance
    @Override
    public final Object get() {
        // Both providers are queried on every call, and their results go positionally: the
        // AdRequest first, then the ConfigListener.
        return new SettingsHolder(this.adRequestProvider.get(), this.configListenerProvider.get());
    }
}
