/*
 * Contract for types that load their fields from a JSONObject and write them out through a
 * JSONStringer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonSerializer {
    void readJson(JSONObject json) throws JSONException;

    void writeJson(JSONStringer stringer) throws JSONException;
}
