/*
 * Loads an app-id signal for one package. It asks the resolver for a string for the package, wraps
 * that string in an AppIdSignal, and on any throwable falls back to a signal built from the
 * package name itself, so a resolver failure still ends in a signal.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class AppIdSignalSource implements UpdateSource<AppIdSignal> {
    public final AppIdResolver loader;
    public final Executor executor;
    public final String packageName;
    public final PackageInfo packageInfo;

    public AppIdSignalSource(AppIdResolver resolver, Executor executor, String str, PackageInfo packageInfo) {
        this.loader = resolver;
        this.executor = executor;
        this.packageName = str;
        this.packageInfo = packageInfo;
    }

    @Override
    public final AsyncResult<AppIdSignal> load() {
        // The loader must be a DefaultAppIdResolver, because it is cast to that type before use.
        return AdUtil.catchingAsync(
                AdUtil.transform(((DefaultAppIdResolver) this.loader).resolve(this.packageName, this.packageInfo), (ValueMapper<String, AppIdSignal>) AppIdSignal::new, this.executor),
                Throwable.class,
                throwable -> {
                    // The fallback catches Throwable, so a failure in the mapping step also yields
                    // this package-name signal.
                    AppIdSignal signal = new AppIdSignal(this.packageName);
                    return new CompletedFuture<>(signal);
                }, this.executor);
    }
}
