/*
 * Converts a Bundle input through the shared bundle utilities and returns the future from the
 * broadcaster's collect on the converted value.
 */
package unnamed;

import android.os.Bundle;

public final class BundleConverter implements AsyncFunction {
    public final ListenerBroadcaster converter;

    public BundleConverter(ListenerBroadcaster converter) {
        this.converter = converter;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        ListenerBroadcaster broadcaster = this.converter;
        // The cast throws ClassCastException when the input is not a Bundle.
        Bundle bundle = (Bundle) input;
        return broadcaster.collect(RuntimeServices.instance.bundleUtils.convert(bundle));
    }
}
