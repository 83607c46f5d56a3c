/*
 * Deletes stored stack-trace records in the background. It holds its context through a weak
 * reference, so the task does not keep that context from being collected. It lists the stored
 * traces, logs how many there are, and deletes each one.
 */
package unnamed;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public final class StacktraceCleanupTask extends AsyncTask<Void, Object, Object> {

    public final WeakReference contextRef;

    public StacktraceCleanupTask(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public Object doInBackground(Void... params) {
        WeakReference contextRef = this.contextRef;
        String[] stacktraces = StackTraceStore.getStacktraces(contextRef);
        // A null or empty result skips both the count log and the loop.
        if (stacktraces != null && stacktraces.length > 0) {
            AppLogger.debug(null, LogUtil2.newBuilder("Found ").append(stacktraces.length).append(" stacktrace(s).").toString());
            for (String stacktrace : stacktraces) {
                if (contextRef != null) {
                    // Each delete is caught on its own, so one failure is logged and the remaining
                    // traces are still deleted.
                    try {
                        AppLogger.debug(null, "Delete stacktrace " + stacktrace + ".");
                        StackTraceStore.deleteStacktrace(contextRef, stacktrace);
                    } catch (Exception e) {
                        AppLogger.error("Failed to delete stacktrace", e);
                    }
                }
            }
        }
        // The task produces no result; all of its work is done through deletion and logging.
        return null;
    }
}
