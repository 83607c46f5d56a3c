/*
 * Merges a fixed set of extra JSON fields into the "content_info" object of a JSON result. That
 * object is created if it is missing.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingMerger implements ResultCallback4 {

    public final JSONObject extraJson;

    public AppIndexingMerger(JSONObject jSONObject) {
        this.extraJson = jSONObject;
    }

    @Override
    public final void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            JSONObject orCreateObject = JsonHelper.getOrCreateObject(jSONObject, "content_info");
            JSONObject jSONObject2 = this.extraJson;
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String str = keys.next();
                // Copying runs key by key, so an existing field with the same name is overwritten.
                // If a JSONException stops the loop, the fields already copied stay in place.
                orCreateObject.put(str, jSONObject2.get(str));
            }
        } catch (JSONException e) {
            AdLog.logWarning("Failed putting app indexing json.");
        }
    }
}
