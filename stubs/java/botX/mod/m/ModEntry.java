// Stand-in for botX.mod.m.ModEntry, a start-up hook that a repackaged build added to
// FreeNormalActivity.onCreate. It is no part of the app: it does nothing.
package botX.mod.m;

import android.content.Context;

public class ModEntry {
    public static void get(Context context) {
    }
}
