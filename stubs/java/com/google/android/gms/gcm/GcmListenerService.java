// Stand-in for Google Cloud Messaging's com.google.android.gms.gcm.GcmListenerService (not served by
// any registry). Push is not rebuilt: a plain service that never receives a message.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
