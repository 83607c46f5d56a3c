/*
 * Provider that builds a new AutoLocationProvider on every get call. It passes the app config, a
 * scheduled executor, a boolean flag and the ApplicationInfo, each taken from its own provider
 * when get runs.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledJobsFactory implements Provider2 {
    public final Provider3<AppConfig> appConfigProvider;
    public final Provider3<ScheduledExecutorService> executorProvider;
    public final Provider3<Boolean> booleanProvider;
    public final Provider3<ApplicationInfo> appInfoProvider;

    public ScheduledJobsFactory(Provider3<AppConfig> appConfigProvider, Provider3<ScheduledExecutorService> executorProvider, Provider3<Boolean> booleanProvider, Provider3<ApplicationInfo> appInfoProvider) {
        this.appConfigProvider = appConfigProvider;
        this.executorProvider = executorProvider;
        this.booleanProvider = booleanProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public final Object get() {
        // The Boolean is unboxed here, so a provider that returns null throws
        // NullPointerException.
        return new AutoLocationProvider(this.appConfigProvider.get(), this.executorProvider.get(), this.booleanProvider.get().booleanValue(), this.appInfoProvider.get());
    }
}
