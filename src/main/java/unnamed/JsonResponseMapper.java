/*
 * Maps an API JSON reply to a stream of its response object. It throws ApiException carrying
 * error_reason and error_code unless error_code is 6.
 */
package unnamed;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseMapper implements ThrowingFunction {
    public static final ThrowingFunction INSTANCE = new JsonResponseMapper();

    @Override
    public final Object apply(Object input) throws JSONException, ApiException {
        JSONObject response = (JSONObject) input;
        // A missing error_code reads as 0, so it throws. getString throws JSONException if
        // error_reason is absent.
        int errorCode = response.optInt("error_code", 0);

        if (errorCode != 6) {
            String errorMessage = response.getString("error_reason");
            throw new ApiException(errorMessage, errorCode);
        }

        return (InputStream) ResponseHelper.helper.toStream(response.getJSONObject("response"));
    }
}
