/*
 * Factory that builds a ContextServices from four providers. On each get() it calls the providers
 * in the order context, config, analytics, preferences.
 */
package unnamed;

import android.content.Context;

public final class ContextServicesFactory implements Factory {
    public final Provider3<Context> contextProvider;
    public final Provider3<ConfigSource2> configProvider;
    public final Provider3<AdRequestConfig2> analyticsProvider;
    public final Provider3<Preferences2> preferencesProvider;

    public ContextServicesFactory(Provider3<Context> contextProvider, Provider3<ConfigSource2> configProvider, Provider3<AdRequestConfig2> analyticsProvider, Provider3<Preferences2> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two calls create two distinct ContextServices objects, each built
        // from that moment's provider values.
        return new ContextServices(contextProvider.get(), configProvider.get(), analyticsProvider.get(), preferencesProvider.get());

    }
}
