/*
 * Crash report record that adds package name, exception text, device id and stack trace to the SDK
 * version and timestamp kept by TimestampedRecord. getJsonBody writes all six into a new
 * JSONObject on each call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalExceptionReport extends TimestampedRecord {

    public static final String TAG = "gWa";

    private static final String PACKAGE_NAME_KEY = "packageName";
    private static final String EXCEPTION_KEY = "exception";
    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String STACK_TRACE_KEY = "stackTrace";

    public final String packageName;
    public final String exception;
    public final String deviceId;
    public final String stackTrace;

    public GlobalExceptionReport(String packageName,
                                 String exception,
                                 String sdkVersion,
                                 String timestamp,
                                 String deviceId,
                                 String stackTrace) {
        super(sdkVersion, timestamp);
        this.packageName = packageName;
        this.exception = exception;
        this.deviceId = deviceId;
        this.stackTrace = stackTrace;
    }

    public JSONObject getJsonBody() {
        JSONObject payload = new JSONObject();
        try {
            payload.put(PACKAGE_NAME_KEY, packageName);
            // A null exception, device id or stack trace is written as JSONObject.NULL so its key
            // stays present. packageName, sdkVersion and timestamp are put as they are, and
            // org.json's put removes a key whose value is null.
            payload.put(EXCEPTION_KEY, exception == null ? JSONObject.NULL : exception);
            payload.put("sdk_version", sdkVersion);
            payload.put("timestamp", timestamp);
            payload.put(DEVICE_ID_KEY, deviceId == null ? JSONObject.NULL : deviceId);
            payload.put(STACK_TRACE_KEY, stackTrace == null ? JSONObject.NULL : stackTrace);
        } catch (JSONException e) {
            SdkLogger.error(TAG, "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");

        }
        return payload;
    }
}
