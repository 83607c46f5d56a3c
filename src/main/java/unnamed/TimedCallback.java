/*
 * Records the outcome and elapsed time of an asynchronous call into a MetricsRecorder under the
 * given name. Both callbacks read the owner's clock, subtract startTime and pass a result code to
 * record: 0 on success, and on failure a code chosen by exception type.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

/**
 * Callback which records the outcome and duration of a call.
 */

public final class TimedCallback implements FutureCallback {
    public final MetricsRecorder owner;
    public final String name;
    public final long startTime;

    public TimedCallback(MetricsRecorder owner, String name, long startTime) {
        this.owner = owner;
        this.name = name;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(Object result) {
        // startTime is subtracted directly, so it must come from the same elapsedRealtime clock.
        long endTime = ((RealtimeClock) owner.clock).elapsedRealtime();
        MetricsRecorder.record(owner, name, 0, endTime - startTime);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        long endTime = ((RealtimeClock) owner.clock).elapsedRealtime();
        int errorCode = 3;
        // Checks run in order and the first match wins; an ErrorCodeException with errorCode 3
        // gives 1, one with errorCode 5 gives 6, and an unlisted type also gives 6.
        if (throwable instanceof TimeoutException) {
            errorCode = 2;
        } else if (throwable instanceof ExceptionWithCode) {
            errorCode = 3;
        } else if (throwable instanceof CancellationException) {
            errorCode = 4;
        } else if (throwable instanceof  ErrorCodeException) {
            ErrorCodeException ece = (ErrorCodeException) throwable;
            if (ece.errorCode == 3) {
                errorCode = 1;
            } else {
                errorCode = 6;
            }
        } else {
            errorCode = 6;
        }
        MetricsRecorder.record(owner, name, errorCode, endTime - startTime);
    }
}
