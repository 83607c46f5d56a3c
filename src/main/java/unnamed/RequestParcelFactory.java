/*
 * Provider that assembles a request parcel from ten injected providers. On each get it resolves
 * every provider and asks the ConfigSource to begin a parcel build for LogSource.REQUEST_PARCEL
 * from the async bundle and async string. It then adds a RequestParcelFactory3 transform holding
 * nine of the values and builds the result. The two async results feed both buildParcel and the
 * transform. create only calls the constructor.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbai;

import java.util.List;

public final class RequestParcelFactory implements Provider2 {
    public final Provider3<ConfigSource> builderProvider;
    public final Provider3<AsyncResult<Bundle>> bundleProvider;
    public final Provider3<zzbai> zzbaiProvider;
    public final Provider3<ApplicationInfo> appInfoProvider;
    public final Provider3<String> pkgNameProvider;
    public final Provider3<List<String>> stringListProvider;
    public final Provider3<PackageInfo> pkgProvider;
    public final Provider3<AsyncResult<String>> stringProvider;
    public final Provider3<AdRequestParams> adReqProvider;
    public final Provider3<String> extraStringProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called, so the factory can be
     * built before its dependencies are ready.
     */
    public RequestParcelFactory(Provider3<ConfigSource> builderProvider, Provider3<AsyncResult<Bundle>> bundleProvider, Provider3<zzbai> zzbaiProvider, Provider3<ApplicationInfo> appInfoProvider, Provider3<String> pkgNameProvider, Provider3<List<String>> stringListProvider, Provider3<PackageInfo> pkgProvider, Provider3<AsyncResult<String>> stringProvider, Provider3<AdRequestParams> adReqProvider, Provider3<String> extraStringProvider) {
        this.builderProvider = builderProvider;
        this.bundleProvider = bundleProvider;
        this.zzbaiProvider = zzbaiProvider;
        this.appInfoProvider = appInfoProvider;
        this.pkgNameProvider = pkgNameProvider;
        this.stringListProvider = stringListProvider;
        this.pkgProvider = pkgProvider;
        this.stringProvider = stringProvider;
        this.adReqProvider = adReqProvider;
        this.extraStringProvider = extraStringProvider;
    }

    public static RequestParcelFactory create(Provider3<ConfigSource> builderProvider, Provider3<AsyncResult<Bundle>> bundleProvider, Provider3<zzbai> zzbaiProvider, Provider3<ApplicationInfo> appInfoProvider, Provider3<String> pkgNameProvider, Provider3<List<String>> stringListProvider, Provider3<PackageInfo> pkgProvider, Provider3<AsyncResult<String>> stringProvider, Provider3<AdRequestParams> adReqProvider, Provider3<String> extraStringProvider) {
        return new RequestParcelFactory(builderProvider, bundleProvider, zzbaiProvider, appInfoProvider, pkgNameProvider, stringListProvider, pkgProvider, stringProvider, adReqProvider, extraStringProvider);
    }

    @Override
    public final Object get() {
        // All ten values are fetched in field order before the build chain starts. A provider that
        // throws therefore stops get before any parcel work begins.
        ConfigSource configSource = builderProvider.get();
        AsyncResult<Bundle> bundle = bundleProvider.get();
        zzbai versionInfo = zzbaiProvider.get();
        ApplicationInfo appInfo = appInfoProvider.get();
        String pkgName = pkgNameProvider.get();
        List<String> stringList = stringListProvider.get();
        PackageInfo pkgInfo = pkgProvider.get();
        AsyncResult<String> stringResult = stringProvider.get();
        AdRequestParams adRequestParams = adReqProvider.get();
        String extraString = extraStringProvider.get();
        // buildParcel opens the build, transform adds the RequestParcelFactory3 step with the
        // values fetched above, and build produces the parcel. Values fetched on a later get call
        // do not reach this parcel.
        ParcelResult parcel = configSource
                .buildParcel(LogSource.REQUEST_PARCEL, bundle, stringResult)
                .transform(
                        new RequestParcelFactory3(bundle, versionInfo, appInfo, pkgName, stringList, pkgInfo, stringResult, adRequestParams, extraString)
                )
                .build();
        // Guards against a null parcel, labelled with the message for a non-@Nullable @Provides
        // method.
        Preconditions.checkNotNull((Object) parcel, "Cannot return null from a non-@Nullable @Provides method");
        return (AsyncResult) parcel;
    }
}
