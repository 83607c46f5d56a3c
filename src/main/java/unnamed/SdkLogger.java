/*
 * Static logging front end: each level method writes to Android's Log when logLevel is at or below
 * that level, and separately forwards to the monitor client whenever one is set, regardless of
 * logLevel. The monitor gets lines of the form "millis level/tag: message" ending in a newline.
 */
package unnamed;

import android.support.annotation.IntRange;
import android.util.Log;

public class SdkLogger {
    public static SdkMonitorClient mSdkMonitorManager;
    /**
     * Defaults to ERROR, so only the e methods reach Log until setLogLevel lowers it.
     */
    public static int logLevel = Log.ERROR;
    public static boolean capLogLevel = false;

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG)
            Log.d(tag, message);
        if (null != mSdkMonitorManager)
            logToMonitor("D", tag, message);
    }

    public static void e(String tag, String message) {
        if (logLevel <= Log.ERROR)
            Log.e(tag, message);
        if (null != mSdkMonitorManager)
            logToMonitor("E", tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        // Log gets only the throwable's message, while the monitor gets its toString, which also
        // carries the class name.
        if (logLevel <= Log.ERROR)
            Log.e(tag, message + ": " + t.getMessage());
        if (null != mSdkMonitorManager)
            logToMonitor("E", tag, message + " " + t.toString());
    }

    public static void i(String tag, String message) {
        if (logLevel <= Log.INFO)
            Log.i(tag, message);
        if (null != mSdkMonitorManager)
            logToMonitor("I", tag, message);
    }

    /**
     * set the log level: debug, info, warning, or error
     *
     * @param level : Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR
     */
    public static void setLogLevel(@IntRange(from = Log.VERBOSE, to = Log.ERROR) int level) {
        // With capLogLevel set the level is clamped to at most DEBUG, so passing ERROR yields
        // DEBUG and debug, info, warn and error calls all log.
        if (capLogLevel)
            logLevel = Math.min(Log.DEBUG, level);
        else
            logLevel = level;
    }

    public static void logToMonitor(String level, String tag, String message) {
        mSdkMonitorManager.sendLogMessage(System.currentTimeMillis() + " " + level + "/" + tag + ": " + message + "\n");
    }

    public static void w(String tag, String message) {
        if(logLevel <= Log.WARN)
            Log.w(tag, message);
        if (null != mSdkMonitorManager)
            logToMonitor("W", tag, message);
    }
}
