/*
 * Turns an ad request parcel into an asynchronous step: it starts the stored loader on the parcel,
 * then maps the pending result through a JsonBundleParser built from the same parcel, on the
 * stored executor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

import java.util.concurrent.Executor;

public final class AdLoadTransform implements Callable2 {
    public Executor executor;
    public AdLoader loader;

    public AdLoadTransform(Executor executor, AdLoader adLoader) {
        this.executor = executor;
        this.loader = adLoader;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        zzarx requestParcel = (zzarx) obj;
        return Preconditions.transform(this.loader.load(requestParcel), new JsonBundleParser(requestParcel), this.executor);
    }
}
