/*
 * Handles the HTTP result of a config fetch: errors and non-JSON bodies are reported to the
 * callback, while a valid body is stored and then resumes initialisation.
 */
package unnamed;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser implements HttpManager.NetworkResponse {
    public final ConfigManager configManager;
    public final ResponseCallback callback;

    @Override
    public void onError(HttpError error) {
        if (this.callback != null) {
            ((ConfigFetchCallback) this.callback).onConfigError(new ConfigError(error.mMessage));
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The parsed object is discarded; parsing only checks that the body is valid JSON.
            new JSONObject(response.mMessage);
        } catch (JSONException e) {
            // An empty string overwrites any previously saved config.
            this.configManager.saveConfigString("");
            if (this.callback != null) {
                ((ConfigFetchCallback) this.callback).onConfigError(new ConfigError(e.getMessage()));
            }
            return;
        }

        // The raw body is saved as received, even when callback is null.
        this.configManager.saveConfigString(response.mMessage);
        if (this.callback != null) {
            ConfigFetchCallback fetchCallback = (ConfigFetchCallback) this.callback;
            // onConfigFetched runs before resumeInit receives the callback's initTarget and
            // initListener.
            fetchCallback.owner.onConfigFetched();
            fetchCallback.owner.resumeInit(fetchCallback.initTarget, fetchCallback.initListener);
        }
    }

    public ResponseParser(ConfigManager manager, ResponseCallback callback) {
        this.configManager = manager;
        this.callback = callback;
    }
}
