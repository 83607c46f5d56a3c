/*
 * Returns the ApplicationInfo of the Context that the wrapped provider supplies. It passes the
 * value through oa.a with a non-null message before returning it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ApplicationInfoFactory implements Provider2 {
    public final Provider3<Context> contextProvider;

    public ApplicationInfoFactory(final Provider3<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The provider is asked for a Context on every get(), so nothing is cached here.
        final ApplicationInfo applicationInfo = this.contextProvider.get().getApplicationInfo();
        oa.a(applicationInfo, "Cannot return null from a non-@Nullable @Provides method");
        return applicationInfo;
    }
}
