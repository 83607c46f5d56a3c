/*
 * Fetches, caches and reads a remote JSON configuration for the publisher stored in FsdPrefs.
 * Constructing a manager immediately starts a remote fetch with a ConfigErrorHandler as listener.
 * getConfigFromRemote builds the URL and passes the HTTP response to a ResponseParser. The parsed
 * config lives in configJson, which loadCachedConfig fills from the cached string's
 * "taboolaConfig" object. Lookups try a placement object first and fall back to
 * "placementDefault", and applyHandlers pushes the resulting flags onto the exception handler and
 * the event reporter. While configJson is null, every getter returns its default.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.utils.SdkDetailsHelper;
import com.taboola.lightnetwork.protocols.http.HttpManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    /**
     * Field initializers run before the constructor body, so the singleton's application context
     * must already exist when a ConfigManager is created.
     */
    public Context mApplicationContext = TaboolaSingleton.getInstance().applicationContext;
    public NetworkManager mNetworkManager;
    public JSONObject configJson;

    public ConfigManager(NetworkManager networkManager, GlobalUncaughtExceptionHandler exceptionHandler, EventReporter eventsManager) {
        mNetworkManager = networkManager;

        ResponseCallback listener = new ConfigErrorHandler(this, exceptionHandler, eventsManager);
        // The fetch starts from the constructor, which is why mNetworkManager is assigned first.
        getConfigFromRemote(listener);
    }

    public final void getConfigFromRemote(ResponseCallback listener) {
        String publisher = FsdPrefs.getPublisher(mApplicationContext);
        // Without a stored publisher nothing is fetched and the listener is never called.
        if (TextUtils.isEmpty(publisher)) {
            SdkLogger.d(ConfigManager.class.getSimpleName(), "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
            return;
        }

        Log.d(ConfigManager.class.getSimpleName(), "getConfigFromRemote | publisher = " + publisher);

        HttpManager httpManager = mNetworkManager.getHttpManager();
        String uuid = FsdPrefs.getUserId(mApplicationContext);

        // A missing user id is generated once and persisted, so later fetches send the same id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            FsdPrefs.setUserId(mApplicationContext, uuid);
        }

        String url;
        try {
            url = buildConfigUrl(publisher, uuid);
        } catch (Exception e) {
            // Errors are reported through ConfigErrorHandler.onConfigError, so callers pass either
            // null or a ConfigErrorHandler; with null, as from updatePublisher, the failure is
            // dropped silently.
            if (listener != null) {
                ConfigError error = new ConfigError(e.getMessage());
                ((ConfigErrorHandler) listener).onConfigError(error);
            }
            return;
        }
        SdkLogger.d(ConfigManager.class.getSimpleName(), "getConfigFromRemote: " + url);
        // The response goes to a ResponseParser that holds both this manager and the listener.
        httpManager.get(url, new ResponseParser(this, listener));
    }

    /**
     * Any failure, including an empty publisher, surfaces as a plain Exception with the same
     * message, and the original cause is not attached.
     */
    public final String buildConfigUrl(String publisher, String uuid) throws Exception {
        String url;

        try {
            if (!TextUtils.isEmpty(publisher)) {

                // The first three characters of the user id are replaced before it is sent
                if (TextUtils.isEmpty(uuid)) {
                    // A null or empty id is sent as an empty ui parameter.
                    uuid = "";
                } else {
                    if (uuid.length() >= 3) {
                        // For example "abcdef" becomes "tcidef"; ids shorter than three characters
                        // are sent unchanged.
                        uuid = "tci" + uuid.substring(3);
                    }
                }

                String template = "https://cdn.taboola.com/mobile-config/%s/confV1_0/taboolaConfig.json?ui=%s&appv=%s&sdkv=%s&osv=%s";


                // Publisher and id are inserted unencoded, while the app version, SDK version and
                // OS release are URI-encoded.
                url = String.format(template,
                        publisher,
                        uuid,
                        Uri.encode(SdkDetailsHelper.getAppVersion(mApplicationContext)),
                        Uri.encode("2.8.1"),
                        Uri.encode(Build.VERSION.RELEASE));

            } else {
                throw new Exception("Unable to create configuration URL");
            }
        } catch (Exception e) {
            throw new Exception("Unable to create configuration URL");
        }
        return url;
    }

    /**
     * Only persists the string; configJson keeps its current value, and loadCachedConfig reads the
     * store only while configJson is null.
     */
    public final void saveConfigString(String jsonString) {
        SdkLogger.d(ConfigManager.class.getSimpleName(), jsonString);
        FsdPrefs.setCachedConfig(mApplicationContext, jsonString);
    }

    /**
     * A stored null publisher counts as "", so any non-empty new value triggers a fetch; an
     * unchanged publisher triggers nothing, and the fetch runs with no listener.
     */
    public void updatePublisher(String newPublisher) {
        String publisher = FsdPrefs.getPublisher(mApplicationContext);
        if (TextUtils.isEmpty(publisher)) {
            publisher = "";
        }

        if (!TextUtils.isEmpty(newPublisher) && !newPublisher.equals(publisher)) {
            FsdPrefs.setPublisher(mApplicationContext, newPublisher);
            getConfigFromRemote(null);
        }
    }

    /**
     * Loads at most once: while configJson is set, the cache is not read again. An empty cache, a
     * parse error or a missing "taboolaConfig" object returns false and leaves configJson null, so
     * the next call retries.
     */
    public boolean loadCachedConfig() {
        if (configJson == null) {
            String jsonString = FsdPrefs.getCachedConfig(mApplicationContext);

            if (TextUtils.isEmpty(jsonString)) {
                SdkLogger.e(ConfigManager.class.getSimpleName(), "Cached configuration is empty");
                return false;
            }

            JSONObject json = null;
            try {
                json = new JSONObject(jsonString).optJSONObject("taboolaConfig");
            } catch (JSONException e) {
                Log.e(ConfigManager.class.getSimpleName(), "parseJson | JSONException: " + e.getMessage());
            } catch (NullPointerException e) {
                Log.e(ConfigManager.class.getSimpleName(), "parseJson | NullPointerException: " + e.getMessage());
            } catch (Exception e) {
                Log.e(ConfigManager.class.getSimpleName(), "parseJson | error: " + e.getMessage());
            }

            configJson = json;
        }
        return configJson != null;
    }

    /**
     * Returns null when nothing is loaded, and "" only if toString throws.
     */
    public @Nullable String getConfigAsJsonString() {
        if (null == configJson) {
            return null;
        }

        try {
            return configJson.toString();
        } catch (Exception e) {
            SdkLogger.e(ConfigManager.class.getSimpleName(), "getConfigurationAsJsonString | " + e.getMessage());
        }

        return "";
    }

    public String getStringValue(String key, String defaultValue) {
        return getConfigValue(null, key, defaultValue);
    }

    /**
     * Lookup order: a non-empty value in the named placement object, then placementDefault, then
     * defaultValue. For example, with {"p1":{"k":""},"placementDefault":{"k":"x"}}, the call
     * ("p1","k",d) skips the empty "" and returns "x".
     */
    public String getConfigValue(String eventName, String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (configJson != null) {
                JSONObject eventJson = null;
                if (eventName != null) {
                    eventJson = configJson.optJSONObject(eventName);
                }
                if (eventJson != null) {
                    String eventValue = eventJson.optString(key, null);
                    if (!TextUtils.isEmpty(eventValue)) {
                        return eventValue;
                    }
                }

                JSONObject defaultJson = configJson.optJSONObject("placementDefault");

                if (defaultJson != null) {
                    value = defaultJson.optString(key, defaultValue);
                }
            }
        } catch (Exception e) {
            Log.e(ConfigManager.class.getSimpleName(), "getConfigValue | error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Creating configJson here means a later loadCachedConfig no longer reads the cache. Writes
     * with an empty or null eventName go under "placementUnknown".
     */
    public void setConfigValue(String eventName, String key, String configVal) {
        try {

            if (configJson == null)
                configJson = new JSONObject();

            if (!TextUtils.isEmpty(eventName)) {
                JSONObject eventJson = configJson.optJSONObject(eventName);
                if (eventJson == null) eventJson = new JSONObject();
                eventJson.put(key, configVal);
                configJson.put(eventName, eventJson);
            } else {
                JSONObject eventJson = configJson.optJSONObject("placementUnknown");
                if (eventJson == null) eventJson = new JSONObject();
                eventJson.put(key, configVal);
                configJson.put("placementUnknown", eventJson);
            }

        } catch (Exception e) {
            Log.e(ConfigManager.class.getSimpleName(), "set | Error: " + e.getMessage());
        }
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return getBooleanValue(null, key, defaultBoolean);
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any letter case; for example "1" or "yes" give
     * false.
     */
    public boolean getBooleanValue(String eventName, String key, boolean defaultBoolean) {
        String defaultValue = String.valueOf(defaultBoolean);
        String configValue = getConfigValue(eventName, key, defaultValue);
        return Boolean.parseBoolean(configValue);
    }

    /**
     * Only placementDefault is read. A non-numeric value throws NumberFormatException, which is
     * not caught here.
     */
    public int getIntValue(String key, int defaultInt) {
        String defaultValue = String.valueOf(defaultInt);
        return Integer.valueOf(getConfigValue(null, key, defaultValue));
    }

    /**
     * The first argument is used as the placement name and the second as the key inside it.
     */
    public void setBooleanValue(String key, String key2, boolean b) {
        String boolVal = b ? "true" : "false";
        setConfigValue(key, key2, boolVal);
    }

    /**
     * Both flags default to true when absent, and the queue size defaults to the reporter's
     * current maximum, so a missing key leaves it unchanged.
     */
    public void applyHandlers(GlobalUncaughtExceptionHandler gueh, EventReporter eventsManager) {
        if (gueh != null) {
            boolean gue = getBooleanValue(null, "setGUEH", true);
            gueh.Lb(gue);
        } else {
            SdkLogger.e(ConfigManager.class.getSimpleName(), "Trying to setup GUEH but it's null.");
        }

        if (eventsManager != null) {
            boolean enable = getBooleanValue(null, "eventsManagerEnable", true);
            eventsManager.setEnabled(enable);
            int maxQueue = getIntValue("eventsManagerMaxQueue", eventsManager.getMaxSize());
            eventsManager.setMaxQueueSize(maxQueue);
        } else {
            SdkLogger.e(ConfigManager.class.getSimpleName(), "Trying to setup EventsManager, but it's null.");
        }
    }
}
