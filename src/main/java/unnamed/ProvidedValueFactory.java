/*
 * Builds a new ProvidedValue on each get call from fresh context and config-helper provider
 * values. Nothing is cached, so every call yields a distinct value.
 */
package unnamed;

import android.content.Context;

public final class ProvidedValueFactory
        implements Provider2 {

    public final Provider3<Context> contextProvider;
    public final Provider3<ConfigHelper> configHelperProvider;

    public ProvidedValueFactory(Provider3<Context> contextProvider, Provider3<ConfigHelper> configHelperProvider) {
        this.contextProvider = contextProvider;
        this.configHelperProvider = configHelperProvider;
    }

    @Override
    public final Object get() {
        return new ProvidedValue(this.contextProvider.get(), this.configHelperProvider.get());
    }
}
