/*
 * Factory that creates a new Scheduler2 on every get(), taking a context and a provider binding
 * from the two providers each time.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory3 implements Provider2 {

    public final Provider3<Context> contextProvider;
    public final Provider3<ProviderBinding> looperProvider;

    public ServiceFactory3(Provider3<Context> contextProvider, Provider3<ProviderBinding> looperProvider) {
        this.contextProvider = contextProvider;
        this.looperProvider = looperProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried here, not at construction.
        return new Scheduler2(this.contextProvider.get(), this.looperProvider.get());
    }
}
