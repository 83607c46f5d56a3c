/*
 * Adapts a ServiceHolder provider into a provider of its Android Context. The holder is fetched
 * anew on every get, so the context always reflects whatever holder the underlying provider
 * returns at that moment.
 */
package unnamed;

import android.content.Context;

public final class AppContextProvider implements Provider2 {
    public final Provider3<ServiceHolder> contextHolderProvider;

    public AppContextProvider(AppContextModule module, Provider3<ServiceHolder> contextProvider) {
        this.contextHolderProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The module argument is not stored. Only the holder provider drives the result, and a
        // null context is rejected by Checks.checkNotNull with the provider-style message.
        ServiceHolder holder = this.contextHolderProvider.get();
        Context context = holder.context;
        Checks.checkNotNull(context,
            "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
