/*
 * Handles the HTTP result of sending its parent's exception report. On error it only logs the
 * failure; on success it logs the response and records the exception's message and stack trace
 * through FsdPrefs. Both paths then count down the parent's exceptionReportSent.
 */
package unnamed;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.Arrays;

public class ExceptionReportResponseListener implements HttpManager.NetworkResponse {
    public final ExceptionReportRunnable parent;

    public ExceptionReportResponseListener(ExceptionReportRunnable exceptionReportRunnable) {
        this.parent = exceptionReportRunnable;
    }


    @Override
    public void onError(HttpError e) {
        SdkLogger.error(ReportUtil.TAG, "sendExceptionToKibana | Exception not reported, error: " + e);
        parent.exceptionReportSent.countDown();
    }

    @Override
    public void onResponse(HttpResponse response) {

        SdkLogger.debug(ReportUtil.TAG, "sendExceptionToKibana | Exception reported, response: " + response);
        // Arrays.toString renders the stack trace elements as one bracketed, comma-separated
        // string.
        FsdPrefs.reportException(ReportUtil.contextOf(parent.crashReporter), parent.exception.getMessage(), Arrays.toString(parent.exception.getStackTrace()));
        parent.exceptionReportSent.countDown();

    }

}
