/*
 * Filter policy that allows only when the device SDK level is at least KitKat.
 */
package unnamed;

import android.os.Build;

import com.fenvoro.lemonade.LemonUtilities;

public final class Api19Check extends FilterPolicy {

    @Override
    public boolean isAllowed() {
        return LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.KITKAT);
    }
}
