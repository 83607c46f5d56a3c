/*
 * AsyncTask that loads stored stack traces through StackTraceStore using a weak reference, and
 * discards and reloads them when there are more than 100. It saves the resulting set back and,
 * only when sendAll is set, sends each trace with the listener and report sender. doInBackground
 * returns null on every path.
 */
package unnamed;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Background task sending pending stacktraces.
 */
public final class StackTraceSendTask extends AsyncTask<Void, Object, Object> {

    /**
     * Held weakly so that the running task does not by itself keep the referenced object from
     * being collected.
     */
    public final WeakReference activityRef;
    public final boolean sendAll;
    public final ConfirmListener listener;
    public final ReportSender reportSender;

    public StackTraceSendTask(WeakReference activityRef, boolean sendAll, ConfirmListener listener, ReportSender reportSender) {
        this.activityRef = activityRef;
        this.sendAll = sendAll;
        this.listener = listener;
        this.reportSender = reportSender;
    }

    @Override
    public Object doInBackground(Void[] params) {

        String[] stacktraces = StackTraceStore.getStackTraces(activityRef);
        // A null or empty array means there is nothing to log, save or send.
        if (stacktraces != null && stacktraces.length > 0) {

            AppLogger.log(null, LogUtil2.startMessage("Found ").append(stacktraces.length).append(" stacktrace(s).").toString());

            /*
             * Avoid sending too many stacktraces.
             * If we have too many stacktraces, delete and try again before we send
             * the same exceptions hundreds or thousands of times:
             */
            if (stacktraces.length > 100) {
                // For example, 100 stored traces are processed as they are, but 101 trigger a
                // clear and reload. Whatever the reload returns, unless it is null, is then saved
                // and possibly sent.
                StackTraceStore.clearStackTraces(activityRef);
                stacktraces = StackTraceStore.getStackTraces(activityRef);
                if (stacktraces == null) {
                    return null;
                }
            }

            /* Send stacktraces. */
            StackTraceStore.saveStackTraces(activityRef, stacktraces);
            if (sendAll) {
                for (String stacktrace : stacktraces) {
                    // Traces are sent one at a time on the background thread, in array order.
                    StackTraceStore.sendStackTrace(activityRef, stacktrace, listener, reportSender);
                }
            }
        }
        return null;
    }
}
