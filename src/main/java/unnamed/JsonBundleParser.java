/*
 * Turns an InputStream into JsonParams for the ad request held in zzarx. The stream is wrapped in
 * a JsonReader. The request's PT bundle is converted to a JSON string through OmidSdkHolder's
 * bundle converter and stored as extra. The result is returned in an already completed
 * ImmediateFuture.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.zzarx;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class JsonBundleParser implements Callable2 {
    public JsonBundleParser(zzarx requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public final AsyncResult parse(Object obj) throws IOException {
        Bundle bundle;
        zzarx requestInfo = this.requestInfo;
        // The argument must be an InputStream; anything else fails this cast.
        JsonParams params = new JsonParams(new JsonReader(new InputStreamReader((InputStream) obj)));
        Bundle requestBundle = requestInfo.PT;
        try {
            bundle = requestBundle;
            // keeps the JSONException handler below valid for the compiler
            if (false) {
                throw (JSONException) null;
            }
            params.extra = OmidSdkHolder.instance.bundleConverter.toJson(bundle).toString();
        } catch (JSONException e) {
            // A bundle that cannot be turned into JSON leaves extra as an empty JSON object
            // instead of failing the parse.
            params.extra = "{}";
        }
        return new ImmediateFuture<>(params);
    }

    public final zzarx requestInfo;
}
