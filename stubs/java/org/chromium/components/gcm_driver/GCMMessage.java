// Stand-in for Chromium's org.chromium.components.gcm_driver.GCMMessage as used by this app.
package org.chromium.components.gcm_driver;

import android.os.Bundle;

/** A push message received from GCM: its sender and data. */
public class GCMMessage {
    public final String mSenderId;
    public final Bundle mData;

    /** @throws IllegalArgumentException when the sender or the data is missing. */
    public GCMMessage(String senderId, Bundle data) {
        if (senderId == null || data == null) {
            throw new IllegalArgumentException("Malformed GCM message");
        }
        mSenderId = senderId;
        mData = data;
    }
}
