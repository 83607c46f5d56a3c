/*
 * Runnable that hands a stored advertising identifier to the callback its retriever holds. The
 * callback is read when run executes, not when the task is built.
 */
package unnamed;

import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;

/* Notifies the public listener with the device identifier */
public class AdvertisingIdNotifier implements Runnable {
    public final AdvertisingIdRetriever retriever;
    public final String advertisingId;

    public AdvertisingIdNotifier(AdvertisingIdRetriever retriever, String advertisingId) {
        this.retriever = retriever;
        this.advertisingId = advertisingId;
    }

    @Override
    public void run() {
        // A missing callback makes the run a no-op, so the identifier is dropped rather than kept
        // for later.
        AdvertisingIdInfo.AdvertisingIdCallback advertisingIdCallback = retriever.callback;
        if (advertisingIdCallback != null) {
            advertisingIdCallback.onIdRetrieved(advertisingId);
        }
    }
}
