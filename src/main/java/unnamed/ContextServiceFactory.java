/*
 * Provider whose get() builds a new AdInfoProvider from the current values of three injected
 * providers: a TaskExecutor, a Context and a zzbai. Nothing is cached, so each call returns a new
 * instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class ContextServiceFactory
        implements Provider2 {

    public final Provider3<TaskExecutor> busProvider;
    public final Provider3<Context> contextProvider;
    public final Provider3<zzbai> configProvider;

    public ContextServiceFactory(Provider3<TaskExecutor> busProvider,
                                 Provider3<Context> contextProvider,
                                 Provider3<zzbai> configProvider) {
        this.busProvider = busProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new AdInfoProvider(this.busProvider.get(), this.contextProvider.get(), this.configProvider.get());
    }
}
