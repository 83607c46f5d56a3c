/*
 * A shared callback that writes container_version into the "sdk_env" object of a JSON payload and
 * leaves the payload unchanged when that object cannot be read.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerVersionSetter implements ResultCallback4 {
    public static final ResultCallback4 INSTANCE = new ContainerVersionSetter();

    @Override
    public final void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // A missing or non-object sdk_env raises JSONException, which is caught and ignored.
        try {
            jSONObject.getJSONObject("sdk_env").put("container_version", 12451009);
        } catch (JSONException unused) {
        }
    }
}
