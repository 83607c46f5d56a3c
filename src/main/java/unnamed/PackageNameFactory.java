/*
 * Provider whose get() returns the package name stored in the AdResponseHolder's response.
 */
package unnamed;

public final class PackageNameFactory
        implements Provider2 {
    public final AdResponseHolder moduleProvider;

    public PackageNameFactory(AdResponseHolder moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static String providePackageName(AdResponseHolder module) {
        String packageName = module.response.packageName;
        // The value goes through ProvisionChecks.checkNotNull before it is returned, so the null
        // guard sits there.
        ProvisionChecks.checkNotNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    @Override
    public final Object get() {
        return providePackageName(this.moduleProvider);
    }
}
