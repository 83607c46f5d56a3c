/*
 * Callback that takes a JSON object as its result and writes the two stored strings into the
 * nested object JsonHelper.objectAt returns for it, under "doritos" and "doritos_v2".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoritosParamsWriter implements ResultCallback4 {
    public String doritosV1;
    public String doritosV2;

    public DoritosParamsWriter(String doritosV1, String doritosV2) {
        this.doritosV1 = doritosV1;
        this.doritosV2 = doritosV2;
    }

    @Override
    public final void onResult(Object origin) {
        // The cast assumes a JSONObject, and a ClassCastException is not caught.
        JSONObject info = (JSONObject)origin;
        try {
            JSONObject assistInfo = JsonHelper.objectAt(info, "");
            assistInfo.put("doritos", this.doritosV1);
            assistInfo.put("doritos_v2", this.doritosV2);
        } catch (JSONException e) {
            // A JSONException is logged and swallowed. If the second put fails, the first key
            // stays written.
            Preconditions.logError("Failed putting doritos string.");
        }
    }
}
