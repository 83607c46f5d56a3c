/*
 * Object factory that builds a new PackageSignalSource on each get call. It pulls an executor, ad
 * request spec, package info and request parameters from four providers at that moment. Because
 * the providers are read per call, each source gets whatever they return then, not values fixed
 * when the factory was built.
 */
package unnamed;

import android.content.pm.PackageInfo;

public final class PackageSignalSourceFactory implements ObjectFactory {
    public final ValueProvider<AdExecutor> executor;
    public final ValueProvider<AdRequestSpec> adRequestProvider;
    public final ValueProvider<PackageInfo> packageInfoProvider;
    public final ValueProvider<AdRequestParams> deliveryProvider;

    public PackageSignalSourceFactory(ValueProvider<AdExecutor> executor,
                                      ValueProvider<AdRequestSpec> adRequestProvider,
                                      ValueProvider<PackageInfo> packageInfoProvider,
                                      ValueProvider<AdRequestParams> deliveryProvider) {
        this.executor = executor;
        this.adRequestProvider = adRequestProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.deliveryProvider = deliveryProvider;
    }

    @Override
    public final Object get() {
        return new PackageSignalSource(this.executor.get(),
                this.adRequestProvider.get(), this.packageInfoProvider.get(),
                this.deliveryProvider.get());
    }
}
