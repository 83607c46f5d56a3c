/*
 * Meters daily foreground use and a hint allowance. It keeps both in the "GPSM" SharedPreferences
 * under three keys tied to a yyyyMMdd date string. Registering the first activity starts a
 * countdown posted on mHandler for remainingUsageTime ms. Removing the last activity cancels it
 * and subtracts the elapsed time. When the countdown runs out, timerExpiredForHintOrBlock marks
 * the tracker blocked and runs the hint or block runnable. Counting resumes only through
 * continueAfterHintCompleted or triggerHintAgainSoon. Each constructor call makes the new object
 * the static sInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.fenvoro.lemonade.LemonUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DailyUsageTracker {

    /**
     * Set from outside; while either is null, expiry still blocks but runs nothing for that case.
     */
    public Runnable hintRunnable;
    public Runnable blockRunnable;

    /**
     * Counting runs only while this set is non-empty; duplicates are ignored.
     */
    public Set<Activity> activitiesInUsage;

    public Handler mHandler;

    public Runnable timerRunnable;

    /**
     * Milliseconds granted at the start of a day and after each consumed hint.
     */
    public long dailyUsageLimit = 0;
    public int dailyHintCount = 0;
    public String currentDate = "";
    public SharedPreferences prefs = null;
    public boolean isBlocked = false;
    /**
     * On expiry the remaining time drops to this 1000 ms, and isHintOrBlockDue compares against
     * it.
     */
    public long blockThreshold = 1000;

    /**
     * Delay for the next timer post; endUsage never lets it fall below 1000.
     */
    public long remainingUsageTime = 0;
    public int remainingHints = 0;

    /**
     * When true, a new day restores dailyHintCount; when false, the persisted count carries over.
     */
    public boolean resetsHintsDaily = false;
    /**
     * Wall-clock ms of the last startUsage, used by endUsage to measure the session.
     */
    public long usageStartTime=0;

    public static DailyUsageTracker sInstance;

    /**
     * Today's local date as yyyyMMdd; every new-day check is plain string equality with
     * currentDate.
     */
    public static String currentDateString() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date newDate = Calendar.getInstance().getTime();
        return dateformat.format(newDate);
    }

    /**
     * Handler() binds to the constructing thread's Looper, so construction must happen on a thread
     * that has one, such as the main thread.
     */
    public DailyUsageTracker(long dailyUsageLimitMs, int dailyHintCount, boolean resetsHintsDaily) {
        this.activitiesInUsage = new HashSet<>();
        this.mHandler = new Handler();
        this.timerRunnable = null;

        sInstance = this;

        this.hintRunnable = null;
        this.blockRunnable = null;

        this.dailyUsageLimit = dailyUsageLimitMs;
        this.dailyHintCount = dailyHintCount;
        this.resetsHintsDaily = resetsHintsDaily;

        timerRunnable = new UsageTimerTask(this);

        // Requires LemonUtilities.sApplicationContext to be set before construction.
        prefs = LemonUtilities.sApplicationContext.getSharedPreferences("GPSM", Context.MODE_PRIVATE);
        currentDate = prefs.getString("DAILY_REMAINING_FOR_DATE", "");
        String newCurrentDate = currentDateString();
        // The same saved date restores both counters. Otherwise time restarts at the limit, and
        // hints follow resetsHintsDaily. The new date is only written at the next saveState.
        if (currentDate.equals(newCurrentDate)) {
            this.remainingUsageTime = prefs.getLong("DAILY_REMAINING_USAGE_TIME", this.dailyUsageLimit);
            this.remainingHints = prefs.getInt("DAILY_REMAINING_NUM_HINTS", this.dailyHintCount);
        } else {
            this.currentDate = newCurrentDate;
            this.remainingUsageTime = this.dailyUsageLimit;
            if (this.resetsHintsDaily) {
                this.remainingHints = this.dailyHintCount;
            } else {
                this.remainingHints = prefs.getInt("DAILY_REMAINING_NUM_HINTS", this.dailyHintCount);
            }
        }

    }


    public synchronized void timerExpiredForHintOrBlock() {
        // Ignores a second expiry while blocked, and any expiry with no activity in use.
        if (this.isBlocked || this.activitiesInUsage.size() == 0) {
            return;
        }

        String msgBeforeHandle = "timerExpiredForHintOrBlock mRemainingUsageTimeForHintOrBlock=" + this.remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + this.remainingHints;
        // Remaining time becomes 1000 ms, so a restart through triggerHintAgainSoon expires again
        // about a second later.
        this.remainingUsageTime = this.blockThreshold;

        this.isBlocked = true;

        String newCurrentDate = currentDateString();
        // Blocks only when no hints are left and no refill is due. Example: hints 0,
        // resetsHintsDaily true, date changed → the hint runs instead, because a new day refills
        // hints.
        if (remainingHints <= 0 && (this.currentDate.equals(newCurrentDate) || resetsHintsDaily == false)) {
            if (this.blockRunnable != null) {
                AnalyticsLogger2.logEvent("DailyUsageTracker_triggerBlock");
                this.blockRunnable.run();
            }
        } else {
            if (this.hintRunnable != null) {
                AnalyticsLogger2.logEvent("DailyUsageTracker_triggerHint");
                this.hintRunnable.run();
            }
        }

        saveState();
    }

    /**
     * Sets a one-second countdown, not the daily limit; it takes effect at the next startUsage.
     */
    public final synchronized void resetRemainingUsageTime() {
        this.remainingUsageTime = 1000;
    }

    /**
     * Only acts while blocked. startUsage clears the block and posts the timer for the 1000 ms
     * left after expiry, so the hint or block returns shortly; nothing is saved here.
     */
    public synchronized void triggerHintAgainSoon() {
        if (!this.isBlocked) {
            // Not blocked - no need to re-show hint
            return;
        }

        String msgBeforeHandle = "triggerHintAgainSoonAfterHintCompleted mRemainingUsageTimeForHintOrBlock=" + remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + remainingHints;

        startUsage();

    }

    /**
     * Not synchronized. True only when hints are exactly 0, at most 1000 ms remain and the day has
     * not changed.
     */
    public boolean isHintOrBlockDue() {
        String newCurrentDate = currentDateString();
        return (remainingHints == 0 &&
                remainingUsageTime <= blockThreshold &&
                this.currentDate.equals(newCurrentDate));
    }

    /**
     * Ignored unless blocked. leaveHint true, or a new day with daily reset, refills both hints
     * and time. Otherwise one hint is consumed. Example: hints 2 → 1 and time = dailyUsageLimit;
     * with hints 0, time becomes 1000 ms, so the next expiry blocks.
     */
    public synchronized void continueAfterHintCompleted(boolean leaveHint) {
        if (!this.isBlocked) {
            // Not blocked - no need to continue after hint completed
            return;
        }

        String msgBeforeHandle = "continueAfterHintCompleted beforeCallback mRemainingUsageTimeForHintOrBlock=" + remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + remainingHints;

        String newCurrentDate = currentDateString();

        if (this.currentDate.equals(newCurrentDate) == false || leaveHint)/* new day or hint left */ {
            if (resetsHintsDaily == false && leaveHint == false)/* persisted hint count */ {
                if (this.remainingHints > 0) {
                    remainingHints--;
                    remainingUsageTime = dailyUsageLimit;
                } else {
                    remainingUsageTime = 1000;
                }
            } else { /* reset all */
                remainingHints = dailyHintCount;
                remainingUsageTime = dailyUsageLimit;
            }
            currentDate = newCurrentDate;
        } else {
            if (remainingHints > 0) {
                remainingHints--;
                remainingUsageTime = dailyUsageLimit;
            } else {
                remainingUsageTime = 1000;
            }
        }

        String msgAfterHandle = "continueAfterHintCompleted afterCallback mRemainingUsageTimeForHintOrBlock=" + remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + remainingHints;

        // Saved before restarting so the new counters survive process death.
        saveState();

        startUsage();
    }

    /**
     * apply() commits in memory at once and writes to disk asynchronously.
     */
    public final void saveState() {
        prefs.edit()
                .putLong("DAILY_REMAINING_USAGE_TIME", remainingUsageTime)
                .putInt("DAILY_REMAINING_NUM_HINTS", remainingHints)
                .putString("DAILY_REMAINING_FOR_DATE", currentDate)
                .apply();
    }

    public final void startUsage() {
        this.isBlocked = false;
        String newCurrentDate = currentDateString();
        // Same new-day rule as the constructor, so a session that crosses midnight refills before
        // the timer is posted.
        if (!this.currentDate.equals(newCurrentDate))/* new day */ {
            this.currentDate = newCurrentDate;

            remainingUsageTime = this.dailyUsageLimit;

            if (resetsHintsDaily) {
                this.remainingHints = dailyHintCount;
            } else {
                // Takes the persisted hint count, not the in-memory one.
                this.remainingHints = this.prefs.getInt("DAILY_REMAINING_NUM_HINTS", this.dailyHintCount);
            }
        }

        String msgBeforeHandle = "onStartUsage mRemainingUsageTimeForHintOrBlock=" + remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + remainingHints;

        this.usageStartTime = (new Date()).getTime();
        this.mHandler.postDelayed(this.timerRunnable, this.remainingUsageTime);
    }

    public final void endUsage() {
        // Cancels the pending expiry so an idle app never triggers a hint.
        this.mHandler.removeCallbacks(this.timerRunnable);

        long now = (new Date()).getTime();
        long elapsedOfThisSesison = now - this.usageStartTime;
        // Example: 60000 ms left after a 45000 ms session gives 15000. After a 70000 ms session it
        // gives -10000, which is raised to 1000.
        this.remainingUsageTime = this.remainingUsageTime - elapsedOfThisSesison;
        if (this.remainingUsageTime < 1000) {
            this.remainingUsageTime = 1000;
        }
        String msgBeforeHandle = "onEndUsage mRemainingUsageTimeForHintOrBlock=" + remainingUsageTime + " mRemainingNumberOfHintsBeforeBlock=" + remainingHints;

        saveState();
    }


    public synchronized void registerActivityInUsage(Activity activity) {
        if (this.activitiesInUsage.contains(activity)) {
            return;
        }

        String logString = "registerActivityInUsage activityInUsageSize=" + this.activitiesInUsage.size();

        this.activitiesInUsage.add(activity);
        // Only the 0→1 transition starts counting. While blocked, the timer stays off until
        // continueAfterHintCompleted or triggerHintAgainSoon.
        if (this.activitiesInUsage.size() == 1) {
            if (!this.isBlocked) {
                startUsage();
            }
        }
    }

    public synchronized void unregisterActivityInUsage(Activity activity) {
        if (this.activitiesInUsage.contains(activity) == false) {
            return;
        }

        String logString = "unregisterActivityInUsage activityInUsageSize=" + this.activitiesInUsage.size();

        this.activitiesInUsage.remove(activity);
        // Only the 1→0 transition ends counting. When blocked, no timer is pending and time is
        // already fixed, so endUsage is skipped.
        if (this.activitiesInUsage.size() == 0) {
            if (!this.isBlocked) {
                endUsage();
            }
        }
    }


    public synchronized boolean isBlockedNow() {
        return this.isBlocked;
    }

    public List<Activity> getActivitiesInUsage() {
        // Returns a copy, so callers can iterate while activities register or unregister.
        return new ArrayList<>(this.activitiesInUsage);
    }
}
