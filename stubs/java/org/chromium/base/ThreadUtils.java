// Stand-in for Chromium's org.chromium.base.ThreadUtils as used by this app.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI (main looper) thread. */
public class ThreadUtils {

    public static boolean runningOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void assertOnUiThread() {
        assert runningOnUiThread() : "Must be called on the UI thread";
    }

    /** Runs the task now when already on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (runningOnUiThread()) {
            r.run();
        } else {
            postOnUiThread(r);
        }
    }

    public static void postOnUiThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postOnUiThreadDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
