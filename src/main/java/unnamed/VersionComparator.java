/*
 * Comparator over JSONObject elements: compare reads each element's version int and returns 0 in
 * every case, swallowing the JSONException or NullPointerException raised by a missing key or a
 * null element.
 */
package unnamed;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionComparator implements Comparator {
    public VersionComparator(VersionSource versionSource) {
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        JSONObject jSONObject = (JSONObject) o1;
        JSONObject jSONObject2 = (JSONObject) o2;
        try {
            jSONObject.getInt("version");
            jSONObject2.getInt("version");
        } catch (JSONException | NullPointerException e) {
        }
        return 0;
    }
}
