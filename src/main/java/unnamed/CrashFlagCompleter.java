/*
 * Runnable that completes the held future with true if Crashes.e(crashes) returns non-null, and
 * with false otherwise.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

public class CrashFlagCompleter implements Runnable {
    public final Crashes crashes;
    public final ResultFuture2 future;

    public CrashFlagCompleter(Crashes crashes, ResultFuture2 future) {
        this.crashes = crashes;
        this.future = future;
    }

    @Override
    public void run() {
        this.future.complete(Crashes.e(this.crashes) != null);
    }
}
