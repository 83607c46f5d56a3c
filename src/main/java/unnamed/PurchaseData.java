/*
 * Holds a purchase's raw JSON and signature and parses the JSON once at construction, so malformed
 * JSON fails there with JSONException.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    public final String json, signature;

    public PurchaseData(final String json, final String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        jsonObject = new JSONObject(this.json);
    }
    
    public final JSONObject jsonObject;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseData)) return false;

        final PurchaseData that = (PurchaseData) o;
        // Equality needs both json and signature to match, while hashCode uses json alone, so
        // equal objects always share a hash.
        return TextUtils.equals(this.json, that.json) && TextUtils.equals(this.signature, that.signature);
    }

    @Override
    public int hashCode() {
        return this.json.hashCode();
    }

    @Override
    public String toString() {
        // Only the JSON goes into the text; the signature is left out.
        return "Purchase. Json: " + this.json;
    }
}
