/*
 * Provider that constructs a new NativeJsExecutor on every get call from six injected providers:
 * context, executor, JS bridge, zzbai version info, dependency holder and storage.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

import java.util.concurrent.Executor;

public final class SixDependencyFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<JsBridge> jsBridgeProvider;
    public final Provider3<zzbai> versionInfoProvider;
    public final Provider3<DependencyHolder> dependencyHolderProvider;
    public final Provider3<Storage> storageProvider;

    public SixDependencyFactory(Provider3<Context> contextProvider, Provider3<Executor> executorProvider, Provider3<JsBridge> jsBridgeProvider, Provider3<zzbai> versionInfoProvider, Provider3<DependencyHolder> dependencyHolderProvider, Provider3<Storage> storageProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.jsBridgeProvider = jsBridgeProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.dependencyHolderProvider = dependencyHolderProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // All six providers are resolved here, in argument order. The constructor only stores
        // them, so none of the dependencies has to exist when the factory is built.
        return new NativeJsExecutor(contextProvider.get(), executorProvider.get(), jsBridgeProvider.get(), versionInfoProvider.get(), dependencyHolderProvider.get(), storageProvider.get());
    }
}
