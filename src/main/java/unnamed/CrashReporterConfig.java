package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Negative button of the crash dialog: both handlers drop their pending reports. */
public class CrashReporterConfig implements DialogInterface.OnClickListener {
    public final CrashReporter crashReporter;
    public final Context context;

    public CrashReporterConfig(CrashReporter crashReporter, Context context) {
        this.crashReporter = crashReporter;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        crashReporter.primaryHandler.cleanup(context);
        crashReporter.secondaryHandler.cleanup(context);
    }
}
