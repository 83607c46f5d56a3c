/*
 * A service with no binding interface: onBind returns null, so clients cannot bind, and the class
 * adds no other behavior.
 */
package com.fenvoro.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TaskRemovalMonitorService extends Service {

    static {
        TaskRemovalMonitorService.class.getCanonicalName();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
