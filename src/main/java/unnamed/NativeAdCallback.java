/*
 * Sends a received native ad to the Chestnut client under the request id given at construction;
 * the controller argument is not stored.
 */
package unnamed;

import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.PuffinFbNativeAd;

public class NativeAdCallback implements Consumer {
    public final long requestId;

    public NativeAdCallback(FavoriteStore controller, long requestId) {
        this.requestId = requestId;
    }

    @Override
    public void accept(Object obj) {
        PuffinFbNativeAd ad = (PuffinFbNativeAd) obj;
        ChestnutClient.instance.sendFbAd(this.requestId, "", ad);
    }
}
