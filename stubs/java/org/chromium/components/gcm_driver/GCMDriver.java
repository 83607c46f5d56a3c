// Stand-in for Chromium's org.chromium.components.gcm_driver.GCMDriver as used by this app.
package org.chromium.components.gcm_driver;

import android.util.Log;

/**
 * Hands push messages to the native GCM driver. This build has no native driver, so a message is
 * logged and dropped.
 */
public class GCMDriver {
    private static final String TAG = "GCMDriver";

    public static void dispatchMessage(GCMMessage message) {
        Log.i(TAG, "No native GCM driver; dropped message from " + message.mSenderId
                + " with keys " + message.mData.keySet());
    }
}
