/*
 * Serializes one time zone string to and from JSON under the key "tz", and gives value equality
 * and hashing on that string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

// Class representing a Timezone Configuration in JSON format
public class TimezoneConfig implements JsonSerializer {

    public String timeZone;

    @Override
    public void writeJson(JSONStringer jsonStringer) throws JSONException {
        JsonUtils.writeKeyValue(jsonStringer, "tz", this.timeZone);
    }

    @Override
    public void readJson(JSONObject jsonObject) {
        // A missing "tz" key leaves timeZone null rather than "".
        this.timeZone = jsonObject.optString("tz", null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class comparison, so an instance of a subclass never equals a TimezoneConfig.
        if (obj == null || TimezoneConfig.class != obj.getClass()) return false;
        TimezoneConfig config = (TimezoneConfig) obj;
        if (timeZone != null) {
            return timeZone.equals(config.timeZone);
        }
        return config.timeZone == null;
    }

    @Override
    public int hashCode() {
        // A null zone hashes to 0, consistent with equals treating two null zones as equal.
        if (timeZone != null) {
            return timeZone.hashCode();
        }
        return 0;
    }
}
