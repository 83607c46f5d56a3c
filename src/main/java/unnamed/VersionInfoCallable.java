/*
 * Produces a VersionInfo asynchronously by submitting a task to the executor, which must be a
 * CallableExecutor. The task asks the version provider for a version only when the
 * versionInfoEnabled flag is on and the format set includes rewarded, interstitial, native or
 * banner. In every other case it returns a VersionInfo holding null.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Callable;

public final class VersionInfoCallable implements UpdateSource<VersionInfo> {
    public final TaskExecutor executor;
    public final Context context;
    public final Set<String> adFormats;

    public VersionInfoCallable(TaskExecutor executor, Context context, Set<String> adFormats) {
        super();
        this.executor = executor;
        this.context = context;
        this.adFormats = adFormats;
    }

    @Override
    public final AsyncResult<VersionInfo> fetch() {
        return ((CallableExecutor) this.executor).submit((Callable) (new Callable() {
            @Override
            public Object call() {
                Flag<Boolean> flag = AdFlags.versionInfoEnabled;
                if (PreferenceFlags.instance.flagValues.getValue(flag).booleanValue()) {
                    Set<String> formats = adFormats;
                    // These are exact, case-sensitive matches, so a set that holds only other
                    // formats still gets null.
                    boolean hasAdFormat = formats.contains("rewarded") || formats.contains("interstitial") || formats.contains("native") || formats.contains("banner");
                    if (hasAdFormat) {
                        return new VersionInfo(AdServices.instance.versionProvider.getVersion(context));
                    }
                }

                return new VersionInfo(null);
            }
        }));
    }
}
