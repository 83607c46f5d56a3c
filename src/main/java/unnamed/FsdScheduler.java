/*
 * Decides when the next FSD broadcast should fire and registers it as an exact wakeup alarm. The
 * constructor loads timing and sampling settings from the FSD manager's config, passing the field
 * values as fallbacks. schedule reads the stored success count, request count and next-run time.
 * From these it picks a case: first run, alarm still pending, last run succeeded, failed with
 * retries left, or retries used up. It saves the chosen time and sets the alarm on a PendingIntent
 * for FSDReceiver. cancelFsdAlarm builds the same intent with request code 0, so it matches and
 * cancels that alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.fsd.FSDReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Schedules the FSD alarm through the {@link AlarmManager}, using the timing values of the FSD config.
 */
public class FsdScheduler {
  public static final String TAG = "VVa";
  /**
   * Upper bound in hours for the first alarm's random delay; schedule draws from
   * nextInt(randomDelayHours + 1), so the default gives 0 to 60 hours inclusive.
   */
  public int randomDelayHours = 60;
  public int successIntervalDays = 30;
  public int failureIntervalDays = 30;
  /**
   * Retry counts up to and including this value still retry; with the default 3, counts 0 to 3
   * retry and 4 takes the failure interval.
   */
  public int maxRetries = 3;
  public int retryIntervalHours = 24;
  /**
   * Compared against a draw of 0 to 100 inclusive, so the default 10 marks the install as sampled
   * for draws 0 to 9, which is 10 of 101 values.
   */
  public int probabilityPercent = 10;

  public FsdManager fsdManager;

  public FsdScheduler() {
    fsdManager = Taboola.sTaboolaImpl.getFsdManager();
    randomDelayHours = JsonUtils.getInt(fsdManager.config, "lt", randomDelayHours);
    successIntervalDays = JsonUtils.getInt(fsdManager.config, "nas", successIntervalDays);
    failureIntervalDays = JsonUtils.getInt(fsdManager.config, "na", failureIntervalDays);
    maxRetries = JsonUtils.getInt(fsdManager.config, "nr", maxRetries);
    retryIntervalHours = JsonUtils.getInt(fsdManager.config, "ri", retryIntervalHours);
    probabilityPercent = JsonUtils.getInt(fsdManager.config, "ps", probabilityPercent);
  }

  public static void cancelFsdAlarm(final Context context) {
    try {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      if (alarmManager != null) {
        Intent intent = new Intent();
        intent.setClass(context, FSDReceiver.class);
        // Same component and request code 0 as in schedule, so this PendingIntent matches the
        // scheduled one and cancel removes that alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarmIntent);
      } else {
        SdkLogger.d(TAG, "cancelScheduledFSD() | Alarm Manager is null");
      }
    } catch (Exception e) {
      SdkLogger.e(TAG, e.getMessage(), e);
    }
  }

  public final void setAlarm(final Context context, Calendar alarmCal, PendingIntent alarmIntent) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      // Used only for the log line; it is negative if the chosen time is already past.
      long seconds = (alarmCal.getTimeInMillis() - System.currentTimeMillis()) / 1000;
      SdkLogger.d(TAG, "Alarm set to run in " + seconds + " seconds @ " + alarmCal.getTime());

      // For API >= 23
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

      {
        // RTC_WAKEUP uses wall-clock time and wakes the device; the allow-while-idle variant also
        // fires during Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCal.getTimeInMillis(), alarmIntent);
      }

      // For API < 23
      else

      {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmCal.getTimeInMillis(), alarmIntent);
      }

    } else {
      SdkLogger.d(TAG, "setFsdAlarm() | Alarm Manager is null");
    }
  }

  public final boolean isTestingSample(Context context) {
    // True only when the config flag "tbdbg" is set and the app runs under one specific package
    // name; schedule then shortens alarms to 30 seconds.
    return null != fsdManager && null != context &&
        JsonUtils.getBoolean(fsdManager.config, "tbdbg", false) &&
        context.getPackageName().equals("com.taboola.testingsample");
  }

  public void schedule(final Context context) {
    try {
      // Without a context or manager no alarm is set and the stored state is left untouched.
      if (context == null || fsdManager == null) {
        return;
      }

      int numRetries;
      Calendar alarmCal = Calendar.getInstance();

      // From the branch logs: equal success and request counts mean the last alarm has not fired,
      // more successes mean the last run succeeded, fewer mean it failed.
      long lastRequestsCount = FsdPrefs.getSuccessCount(context, 0L);
      long numRequests = FsdPrefs.getRequestCount(context, 0);
      long alarmTime = FsdPrefs.getNextRunTime(context, 0L);
      // A stored time of zero means no schedule has ever been saved.
      if (alarmTime == 0) {
        int nextInt = new Random().nextInt(101);
        SdkLogger.d(TAG, "Random: " + nextInt);
        if (nextInt < probabilityPercent) {
          FsdPrefs.setSampled(context, true);
          fsdManager.recordFsdStartTime(alarmCal);
        } else {
          FsdPrefs.setSampled(context, false);
        }

        SdkLogger.d(TAG, "schedule(): first time ever.");
        // Example: with randomDelayHours 60 the first alarm lands 0 to 60 hours from now.
        alarmCal.add(Calendar.HOUR_OF_DAY, (new Random().nextInt(randomDelayHours + 1)));
      } else {
        /** Checks if the scheduled alarm did not fire yet **/
        if (numRequests == lastRequestsCount) {
          SdkLogger.d(TAG, "schedule(): Alarm already set but did not fire yet");
          // Keeps the stored time, so the pending alarm is registered again unchanged.
          alarmCal.setTimeInMillis(alarmTime);
          // Continue the flow
        } else if (System.currentTimeMillis() >= alarmTime) {
          if (lastRequestsCount > numRequests) { // Last request was successful
            SdkLogger.d(TAG, "schedule(): Last time was success flow");
            if (isTestingSample(context)) {
              alarmCal.add(Calendar.SECOND, 30);
            } else {
              // Example: with the default 30, the next run is 30 days from now.
              alarmCal.add(Calendar.DAY_OF_MONTH, successIntervalDays);
            }

          } else {

            // The retry count is only read here; this method never increments it.
            numRetries = FsdPrefs.getFailureRetries(context, 0);

            if (numRetries <= maxRetries) { // Failed, but there are still retries left
              SdkLogger.d(TAG, "schedule(): Last time was failure - let's retry.");

              // Special case for first failure
              if (numRetries == 1) {
                // The first failure retries after one hour; later ones wait retryIntervalHours, 24
                // by default.
                alarmCal.add(Calendar.HOUR_OF_DAY, 1);
              } else {
                alarmCal.add(Calendar.HOUR_OF_DAY, retryIntervalHours);
              }

            } else { // Failed and num retries exceeded
              SdkLogger.d(TAG, "schedule(): Last time was failure and num of retires exceeded!");
              long currentTimeMillis = System.currentTimeMillis();
              String[] extraData = new String[0];
              // Any variant other than "B" is forced to "A" before the error stat is recorded.
              if (fsdManager.variant.equals("B")) {
                SdkLogger.setLogLevel(3);
              } else {
                fsdManager.variant = "A";
              }
              fsdManager.addStats(fsdManager.variant, currentTimeMillis, "fsd_err_maxre", extraData);
              // Resetting lets a fresh retry cycle start after the failure interval passes.
              FsdPrefs.resetRetries(context, 0);
              alarmCal.add(Calendar.DAY_OF_MONTH, failureIntervalDays);
            }
          }
        } else {
          // The stored alarm time is still ahead: send stats and keep that time
          fsdManager.sendFsdStats();
          // Here the stored time is still ahead but the counts differ; stats are sent and the
          // stored time is kept.
          alarmCal.setTimeInMillis(alarmTime);
          // Continue the flow
        }
      }

      // The testing override runs after every case and replaces whatever time was chosen with now
      // plus 30 seconds.
      if (isTestingSample(context)) {
        alarmCal.setTimeInMillis(System.currentTimeMillis());
        alarmCal.add(Calendar.SECOND, 30);
      }

      // Saved before the alarm is set, so the next call sees a nonzero time and does not take the
      // first-run case.
      FsdPrefs.setNextRunTime(context, alarmCal.getTimeInMillis());

      Intent intent = new Intent();
      intent.setClass(context, FSDReceiver.class);
      PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      SdkLogger.d(TAG, "Alarm set to: " + new Date(alarmCal.getTimeInMillis()));
      setAlarm(context, alarmCal, alarmIntent);
    } catch (Exception e) {
      // Any failure is logged and no alarm is set.
      SdkLogger.e(TAG, e.getMessage(), e);
    }
  }
}
