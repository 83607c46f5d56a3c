/*
 * Runnable that builds a report from the stored throwable and sends it through the crash
 * reporter's client, passing a response listener built from this runnable, which gives it access
 * to exceptionReportSent.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class ExceptionReportRunnable implements Runnable {

    public final CrashReporter crashReporter;
    public final Throwable exception;
    /**
     * run itself never counts this latch down.
     */
    public final CountDownLatch exceptionReportSent;

    public ExceptionReportRunnable(CrashReporter crashReporter, Throwable exception, CountDownLatch exceptionReportSent) {
        this.crashReporter = crashReporter;
        this.exception = exception;
        this.exceptionReportSent = exceptionReportSent;
    }

    @Override
    public void run() {
        CrashReporter.getClient(crashReporter).sendGUEHExceptionToKibana(CrashReporter.buildReport(crashReporter, exception), new ExceptionReportResponseListener(this));
    }
}
