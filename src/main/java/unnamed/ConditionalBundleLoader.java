/*
 * Produces a bundle signal unless a flag says to skip it. When skipBundleSignal reads true it
 * returns an already completed result holding null; otherwise it loads the bundle and maps it with
 * BundleSignalMapper on the given executor.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class ConditionalBundleLoader implements UpdateSource<Signal<Bundle>> {
    public final Executor executor;
    public final BundleSource bundleSource;

    public ConditionalBundleLoader(Executor executor, BundleSource bundleSource) {
        this.executor = executor;
        this.bundleSource = bundleSource;
    }

    @Override
    public final AsyncResult<Signal<Bundle>> load() {
        // The flag is read on every load, so a change takes effect on the next call.
        Flag<Boolean> skipFlag = AdFlags.skipBundleSignal;
        return FlagRegistry.INSTANCE.flagReader.read(skipFlag).booleanValue() ? new CompletedFuture<Signal<Bundle>>(null) :
                AdUtil.transform(this.bundleSource.loadBundle(), BundleSignalMapper.INSTANCE, this.executor);
    }
}
