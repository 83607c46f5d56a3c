package com.fenvoro.notifications;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * From API 24 NotificationService.Receiver hands a notification click over as a job: the intent's
 * action and extras travel in the job's extras and are turned back into an intent here.
 */
public class NotificationJobService extends JobService {

    public static PersistableBundle getJobExtrasFromIntent(Intent intent) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("notification_action", intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof String[]) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (value instanceof int[]) {
                    bundle.putIntArray(key, (int[]) value);
                } else if (value instanceof long[]) {
                    bundle.putLongArray(key, (long[]) value);
                }
            }
        }
        return bundle;
    }

    /** Runs on the main thread and finishes at once, so no rescheduling is asked for. */
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        Intent intent = new Intent(extras.getString("notification_action"));
        intent.putExtras(new Bundle(extras));
        intent.removeExtra("notification_action");
        // The same extras that NotificationService.onHandleIntent asks for.
        if (intent.hasExtra("notification_id") && intent.hasExtra("notification_info_origin")) {
            NotificationService.handleNotificationClick(this, intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
