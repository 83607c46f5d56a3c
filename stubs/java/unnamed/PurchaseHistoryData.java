// Stand-in for the Play billing library's PurchaseHistoryRecord (not served by any registry).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHistoryData {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public PurchaseHistoryData(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }
}
