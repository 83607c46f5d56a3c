/*
 * Holds an init listener and a Throwable so that a later run() reports initialization to that
 * listener.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class InitCallbackRunnable implements Runnable {
    public final AudienceNetworkAds.InitListener listener;
    public final Throwable error;

    public InitCallbackRunnable(AudienceNetworkAds.InitListener listener, Throwable e) {
        this.listener = listener;
        this.error = e;
    }

    @Override
    public void run() {
        // The stored error goes through DynamicLoaderFactory.access$400, and that call's result
        // becomes the onInitialized argument.
        listener.onInitialized(DynamicLoaderFactory.access$400(this.error));
    }
}
