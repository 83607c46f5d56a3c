/*
 * Supplies the ApplicationInfo held in the response of the given AdResponseHolder. Each get reads
 * it fresh from that response and passes it through ProvisionChecks.checkNotNull before returning
 * it.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

public final class ApplicationInfoProvider implements Provider2 {
    public ApplicationInfoProvider(AdResponseHolder component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        ApplicationInfo it = this.component.response.applicationInfo;
        ProvisionChecks.checkNotNull(it, "Cannot return null from a non-@Nullable @Provides method");
        return it;
    }

    public final AdResponseHolder component;
}
