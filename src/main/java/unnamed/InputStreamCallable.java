/*
 * Fetches an input stream for the stored request through the owner's fetcher and blocks the
 * calling thread until it arrives. The wait is bounded by the timeoutSeconds flag, and exceptions
 * from the wait propagate out of call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InputStreamCallable implements Callable {
    public final StreamLoader owner;
    public final zzarx request;

    public InputStreamCallable(StreamLoader owner,
                               zzarx request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException, TimeoutException {
        StreamLoader loader = this.owner;
        zzarx streamRequest = this.request;
        Future future = loader.fetcher
                .fetch(streamRequest);
        Flag timeoutFlag = AdFlags.timeoutSeconds;
        // Future.get waits at most the flag's integer value in seconds and throws TimeoutException
        // if the result is not ready by then. For example, a flag value of 5 waits up to five
        // seconds.
        return (InputStream) future
                .get(
                        ((Integer) AdSettings.instance.flagValues
                                .getValue(timeoutFlag)).intValue(),
                        TimeUnit.SECONDS);
    }
}
