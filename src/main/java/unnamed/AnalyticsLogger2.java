/*
 * Static front for FlurryAgent event logging that silently drops every event unless both
 * sessionStarted and mEnabled are true. sessionStarted starts false, so nothing is logged until a
 * caller sets it.
 */
package unnamed;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsLogger2 {
    public static boolean mEnabled = true;

    public static boolean sessionStarted;

    public static void logEventWithParam(String event, String paramName, String paramValue) {
        if (sessionStarted && mEnabled) {
            // A fresh single-entry map is built on each call, mapping paramName to paramValue.
            Map<String, String> map = new HashMap();
            map.put(paramName, paramValue);
            FlurryAgent.logEvent(event, map);
        }
    }

    public static void logEvent(String event) {
        if (sessionStarted && mEnabled) {
            FlurryAgent.logEvent(event);
        }
    }

    public static void logEvent(String event, Map<String, String> map) {
        if (sessionStarted && mEnabled) {
            FlurryAgent.logEvent(event, map);
        }
    }
}
