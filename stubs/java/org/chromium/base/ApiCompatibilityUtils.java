// Stand-in for Chromium's org.chromium.base.ApiCompatibilityUtils as used by this app.
package org.chromium.base;

import android.content.res.Resources;

public class ApiCompatibilityUtils {
    public static int getColor(Resources res, int id) {
        return res.getColor(id, null);
    }
}
