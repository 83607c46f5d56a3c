/*
 * Builds a JSON object with "request", "response" and "flags" parts from the two stored zzxt
 * fields and returns it as an already completed result. The response carries empty headers and wU
 * as its body. The request has an empty base URL and the signals.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzxt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the response body and the signals into a request/response JSON object.
 */
public final class SignalsJsonEncoder implements AsyncTransform {
    public final zzxt responseData;

    public SignalsJsonEncoder(ActionRecord actionRecord, zzxt responseData) {
        this.responseData = responseData;
    }

    @Override
    public final AsyncResult call(Object obj) throws JSONException {
        zzxt responseData = this.responseData;
        String actionSignals = (String) obj;
        String interstitialHtml = responseData.wU;
        obj = responseData.xU;
        JSONObject result = new JSONObject();
        JSONObject requestParam = new JSONObject();
        JSONObject response = new JSONObject();
        response.put("headers", new JSONObject());
        response.put("body", interstitialHtml);
        requestParam.put("base_url", "");
        // xU must hold JSON object text, or the JSONException here propagates out of call.
        requestParam.put("signals", new JSONObject((String) obj));
        result.put("request", requestParam);
        result.put("response", response);
        result.put("flags", new JSONObject());
        return new CompletedResult<>(result);
    }
}
