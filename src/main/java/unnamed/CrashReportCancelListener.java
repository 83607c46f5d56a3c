/*
 * On dialog cancel, runs cleanup on both of the crash reporter's handlers with the context
 * captured at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class CrashReportCancelListener implements DialogInterface.OnCancelListener {
    public final CrashReporter crashReporter;
    public final Context context;

    public CrashReportCancelListener(CrashReporter crashReporter,
                                 Context context) {
        this.crashReporter = crashReporter;
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Primary cleanup runs before secondary, and if it throws, secondary cleanup does not run.
        crashReporter.primaryHandler.cleanup(context);
        crashReporter.secondaryHandler.cleanup(context);
    }

}
