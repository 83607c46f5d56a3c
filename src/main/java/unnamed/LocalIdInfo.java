/*
 * Serializes one optional local id to and from JSON under the key localId, and compares instances
 * by that value alone.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Model object holding a local id.
 */
public class LocalIdInfo implements JsonSerializer {
    public String localId;

    @Override
    public void writeJson(JSONStringer writer) throws JSONException {
        JsonUtils.write(writer, "localId", localId);
    }

    @Override
    public void readJson(JSONObject json) {
        // The null fallback leaves localId null when the key is absent.
        localId = json.optString("localId", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || LocalIdInfo.class != o.getClass()) return false;

        LocalIdInfo that = (LocalIdInfo) o;

        // Two instances with null ids are equal, and a null id hashes to 0 below.
        return !(localId != null ? !localId.equals(that.localId) : that.localId != null);

    }

    @Override
    public int hashCode() {
        return localId != null ? localId.hashCode() : 0;
    }
}
