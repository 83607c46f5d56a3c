/*
 * On click, stores the crash-report checkbox's current state in the default shared preferences
 * under a fixed key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public class CrashReportCheckListener implements View.OnClickListener {

    public final CrashReportPanel owner;

    public CrashReportCheckListener(CrashReportPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PAGE_CRASH_REPORT_ISSUE", this.owner.reportIssueCheckBox.isChecked());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click handler does not block.
        editor.apply();
    }
}
