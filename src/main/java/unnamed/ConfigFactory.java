/*
 * Supplies a new AdUnitHolder on each call, built from the provided Context and the adUnitId of
 * the provided request config; the holder is checked for null before it is returned.
 */
package unnamed;

import android.content.Context;

public final class ConfigFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<AdRequestConfig2> configProvider;

    public ConfigFactory(CloseTarget parameterResponse, Provider3<Context> contextProvider, Provider3<AdRequestConfig2> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ConfigFactory create(CloseTarget parameterResponse, Provider3<Context> contextProvider, Provider3<AdRequestConfig2> configProvider) {
        return new ConfigFactory(parameterResponse, contextProvider, configProvider);
    }

    @Override
    public final Object get() {
        // Both providers are asked on every call, so successive holders can reflect different
        // configs.
        Context context = this.contextProvider.get();
        AdRequestConfig2 config = this.configProvider.get();
        AdUnitHolder holder = new AdUnitHolder(context, config.adUnitId);
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
