/*
 * A shared Callable that builds a new StringBundleWriter2 from OmidSdkHolder's config data on
 * every call, so the data is read at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public static final Callable INSTANCE = new ProviderCallable();

    @Override
    public final Object call() {
        return new StringBundleWriter2(OmidSdkHolder.INSTANCE.config.getData());
    }
}
