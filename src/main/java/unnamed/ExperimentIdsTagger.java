/*
 * A result callback that writes the held experiment id list into a JSON target-parameters object
 * as one comma-joined string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentIdsTagger implements ResultCallback4 {
    public List<String> experimentIds;

    public ExperimentIdsTagger(List<String> experimentIds) {
        this.experimentIds = experimentIds;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a JSONObject, because the cast is not guarded. A list ["a","b"] is
        // stored as "a,b", and an empty list is stored as an empty string.
        JSONObject targetParams = (JSONObject) result;
        try {
            targetParams.put("", TextUtils.join(",", this.experimentIds));
        } catch (JSONException e) {
            Checks.logError("Failed putting experiment ids.");
        }
    }
}
