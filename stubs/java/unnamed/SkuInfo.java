// Stand-in for the Play billing library's SkuDetails (not served by any registry): the SKU's JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuInfo {
    public final String originalJson;
    public final JSONObject json;

    public SkuInfo(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getSkuDetailsToken() {
        return json.optString("skuDetailsToken");
    }
}
