package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One source of crash reports (App Center, HockeyApp, native dumps). CrashReporter holds two of
 * them and drives both the same way.
 */
public abstract class CrashHandler {

    public abstract void init(Context context, String token);

    public abstract boolean hasPendingCrashes(Context context);

    /** Sends the pending reports with the contact and feedback the user typed. */
    public abstract void sendCrashReport(Context context, String contact, String feedback);

    public abstract String getCrashCountKey();

    /** Drops the pending reports unsent. */
    public abstract void cleanup(Context context);

    /**
     * Counts a found crash under getCrashCountKey(). Returns true, and starts counting anew, on
     * the second one: the restore then leaves out the tab that was active when it crashed.
     */
    public boolean submitCrashes(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int count = prefs.getInt(getCrashCountKey(), 0) + 1;
        boolean repeated = count >= 2;
        prefs.edit().putInt(getCrashCountKey(), repeated ? 0 : count).apply();
        return repeated;
    }
}
