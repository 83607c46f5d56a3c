// Stand-in for Dialoglester.navarra.lester, a start-up dialog hook that a repackaged build added to
// FreeNormalActivity.onCreate. It is no part of the app: it does nothing.
package Dialoglester.navarra;

import android.content.Context;

public class lester {
    public static void LesterCustomDialog(Context context) {
    }
}
