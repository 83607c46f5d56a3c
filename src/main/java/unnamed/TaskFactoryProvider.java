/*
 * Creates a new AdRenderer on each get call from the context, ad config and settings that the
 * three providers return at that moment.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class TaskFactoryProvider implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<zzbai> adConfigProvider;
    public final Provider3<Config> settingsProvider;

    public TaskFactoryProvider(Provider3<Context> contextProvider, Provider3<zzbai> adConfigProvider, Provider3<Config> settingsProvider) {
        this.contextProvider = contextProvider;
        this.adConfigProvider = adConfigProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new AdRenderer(this.contextProvider.get(), this.adConfigProvider.get(), this.settingsProvider.get());
    }
}
