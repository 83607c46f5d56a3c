/*
 * Wraps a FaviconFetch task for a URL and an optional output directory in Single.create, so the
 * fetch runs only when the Single is subscribed to.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Single;

public class BytesFetcher {
    public static final String LOGTAG = "";

    public Single<byte[]> fetchBytes(@NonNull String bytesUrl,
              @Nullable String outputDir) {
        FaviconFetch task = new FaviconFetch(this, bytesUrl, outputDir);
        return Single.create(task);
    }
}
