package unnamed;

import android.content.Context;

import com.fenvoro.lemonade.LemonUtilities;

/**
 * Start-up check whether the app was updated since the last start; it records the current
 * version (LemonUtilities.previousVersion keeps the old one). force counts as updated.
 */
public final class UpdateChecker {
    public static boolean updated;

    private UpdateChecker() {}

    public static boolean checkForUpdate(Context context, boolean force) {
        updated = LemonUtilities.hasVersionChanged(context) || force;
        return updated;
    }
}
