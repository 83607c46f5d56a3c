/*
 * Forwards system memory-pressure callbacks to the static Crashes.de: the given trim level, or
 * TRIM_MEMORY_COMPLETE for onLowMemory. Configuration changes are ignored.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.microsoft.appcenter.crashes.Crashes;

public class MemoryTrimListener implements ComponentCallbacks2 {

    /**
     * The Crashes argument is not stored.
     */
    public MemoryTrimListener(Crashes crashes) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        Crashes.de(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onTrimMemory(int level) {
        Crashes.de(level);
    }
}
