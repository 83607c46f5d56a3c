/*
 * Gathers four analytics values for the stored TaskFactory2 (screen name, app instance ID, screen
 * class and app ID) and packs them into a Result2. When the config reports analytics as
 * unavailable, all five Result2 fields are null. Otherwise the app instance ID is fetched in one
 * of two ways, each bounded by a flag-controlled timeout: through a measurement API call submitted
 * by the AnalyticsLogger, or through a by-name invocation. A timeout yields the marker string
 * "TIME_OUT". Null strings are replaced by empty strings. The fifth field carries the timeout only
 * when the marker was produced.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AppInstanceInfoCallable implements Callable {
    public final TaskFactory2 request;

    public AppInstanceInfoCallable(TaskFactory2 request) {
        super();
        this.request = request;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        Result2 result;
        String appInstanceId;
        TaskFactory2 factory = this.request;
        if(!factory.config.isAnalyticsAvailable(factory.context)) {
            result = new Result2(null, null, null, null, null);
            return result;
        }
        String screenName = factory.config.getScreenName(factory.context);
        String empty = "";
        if(screenName == null) {
            screenName = empty;
        }
        Context context = factory.context;
        AnalyticsLogger analyticsLogger = factory.config;
        if(!analyticsLogger.isAnalyticsAvailable(context)) {
            appInstanceId = null;
        }
        else {
            // A negative flag value means wait without limit. Zero or more is the wait in
            // milliseconds: with 500, a lookup still running after half a second becomes
            // "TIME_OUT".
            long timeoutMs = PreferenceFlags.instance.flagReader.get(AdFlags.APP_INSTANCE_ID_TIMEOUT).longValue();
            if(AnalyticsLogger.hasMeasurementApi(context)) {
                try {
                    if(timeoutMs < 0L) {
                        appInstanceId = (String)analyticsLogger.submitCall("getAppInstanceId", MeasurementApi::getAppInstanceId).get();
                    }
                    else {
                        appInstanceId = (String)analyticsLogger.submitCall("getAppInstanceId", MeasurementApi::getAppInstanceId).get(timeoutMs, TimeUnit.MILLISECONDS);
                    }
                }
                catch(Exception e) {
                    if(e instanceof TimeoutException) {
                        appInstanceId = "TIME_OUT";
                    }
                    else {
                        appInstanceId = null;
                    }
                }
            }
            else {
                // With no measurement API and a negative timeout, the by-name call runs on the
                // calling thread without a time bound.
                if(timeoutMs < 0L) {
                    appInstanceId = (String)analyticsLogger.invokeByName("getAppInstanceId", context);
                }
                else {
                    Future future = analyticsLogger.getExecutor().submit(new AppInstanceIdTask(analyticsLogger, context));
                    try {
                        appInstanceId = (String)future.get(timeoutMs, TimeUnit.MILLISECONDS);
                    }
                    catch(Exception e) {
                        // Cancelling with interruption asks the abandoned task to stop, since its
                        // result will no longer be read.
                        future.cancel(true);
                        if(e instanceof TimeoutException) {
                            appInstanceId = "TIME_OUT";
                        }
                        else {
                            appInstanceId = null;
                        }
                    }
                }
            }
        }
        if(appInstanceId == null) {
            appInstanceId = empty;
        }
        String screenClass = request.config.getScreenClass(request.context);
        if(screenClass == null) {
            screenClass = empty;
        }
        String appId = factory.config.getAppId(factory.context);
        if(appId == null) {
            appId = empty;
        }
        // Only the exact marker string triggers this, so a caller can tell a timed-out lookup
        // (timeout present) from a missing ID (empty string, null timeout).
        Long timeout = "TIME_OUT".equals(appInstanceId) ? PreferenceFlags.instance.flagReader.get(AdFlags.APP_INSTANCE_ID_TIMEOUT) : null;
        Result2 info = new Result2(screenName, appInstanceId, screenClass, appId, timeout);
        return info;
    }
}
