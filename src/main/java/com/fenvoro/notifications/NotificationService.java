/*
 * Routes notification events to click handling. On API 24 and above, Receiver schedules a
 * JobScheduler job for NotificationJobService that carries the intent's extras plus a scheduling
 * timestamp; on older versions it starts this IntentService with the same intent. onHandleIntent
 * posts qualifying intents to NotificationClickRunnable on the UI thread. handleNotificationClick
 * wraps the click dispatch between setting and clearing the shared ActivityLifecycleManager's
 * loading flag.
 */
package com.fenvoro.notifications;

import android.app.IntentService;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;

import org.chromium.base.ThreadUtils;

import unnamed.ActivityLifecycleManager;
import unnamed.NotificationClickDispatcher;
import unnamed.NotificationClickRunnable;

/** Handles Puffin notification events. */
public class NotificationService extends IntentService {

  public static final String TAG = "NotificationService";

  public NotificationService() {
    super(TAG);
  }

  /**
   * Sets loading and initializes the browser before any activity start or dispatch, then clears
   * the flag. Visibility updates are requested with 0 first and with 10000 at the end.
   */
  public static void handleNotificationClick(Context context, Intent intent) {
    ActivityLifecycleManager lifecycleManager = ActivityLifecycleManager.sInstance;

    // Force a browser load now, before attempting to open new Activity
    lifecycleManager.loading = true;
    lifecycleManager.initBrowserIfNeeded(new Intent());
    lifecycleManager.scheduleVisibilityUpdate(0L);

    new StringBuilder().append("has click behavior ").append(Boolean.toString(intent.hasExtra("notification_click_behavior"))).toString();
    new StringBuilder().append("click behavior ").append(Boolean.toString(intent.getBooleanExtra("notification_click_behavior", true))).toString();

    // Open the app activity
    if (intent.getBooleanExtra("notification_click_behavior", true)) {
      // A missing click-behavior extra counts as true, so the activity opens unless the extra is
      // explicitly false. NEW_TASK is set because the given context need not be an Activity.
      Intent startIntent = new Intent(context.getPackageName() + ".START_ACTIVITY");
      startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(startIntent);
    }

    // Dispatch the click; any failure terminates the process
    try {
      if (!NotificationClickDispatcher.dispatch(intent)) {
        // Click was not dispatched
      }
    } catch (Exception e) {
      System.exit(-1);
    }

    // Clear the forced load and schedule a delayed visibility update,
    // even though some work might still be pending
    lifecycleManager.loading = false;
    lifecycleManager.scheduleVisibilityUpdate(10000L);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    // An intent lacking either extra is dropped without any work.
    if (intent.hasExtra("notification_id") && intent.hasExtra("notification_info_origin")) {
      ThreadUtils.runOnUiThread(new NotificationClickRunnable(this, intent));
    }
  }



  public static class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Every schedule uses the fixed job id 21, and JobScheduler replaces a pending job that has
      // the same id.
      if (Build.VERSION.SDK_INT >= 24) {
        // If we're on API 24+, delegate to JobScheduler:
        JobScheduler jobScheduler =
            (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle extras = NotificationJobService.getJobExtrasFromIntent(intent);
        extras.putLong(
            "notification_job_scheduled_time_ms",
            SystemClock.elapsedRealtime());

        // An override deadline of 0 lets the job run as soon as possible, even if other
        // requirements are not met.
        JobInfo.Builder jobInfo = new JobInfo.Builder(
            21,
            new ComponentName(context, NotificationJobService.class))
            .setExtras(extras)
            .setOverrideDeadline(0L);

        jobScheduler.schedule(jobInfo.build());
      } else {
        // The received intent is retargeted at this service, so onHandleIntent sees the same
        // extras.
        intent.setClass(context, NotificationService.class);
        context.startService(intent);
      }
    }
  }
}
