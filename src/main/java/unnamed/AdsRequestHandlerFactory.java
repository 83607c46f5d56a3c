/*
 * Builds a new AdsRequestHandler on every get() call. It reads a context, an SDK info object and a
 * configuration store from three injected providers, and keeps no other state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class AdsRequestHandlerFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<zzbai> sdkInfoProvider;
    public final Provider3<ConfigStore2> configProvider;

    public AdsRequestHandlerFactory(Provider3<Context> contextProvider, Provider3<zzbai> sdkInfoProvider, Provider3<ConfigStore2> configProvider) {
        this.contextProvider = contextProvider;
        this.sdkInfoProvider = sdkInfoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read at call time, in argument order. The casts assume the declared
        // types, so a provider returning another type fails here with ClassCastException.
        return new AdsRequestHandler((Context) contextProvider.get(), (zzbai) sdkInfoProvider.get(), (ConfigStore2) configProvider.get());
    }
}
