// Stand-in for Chromium's org.chromium.ui.base.WindowAndroid as used by this app.
package org.chromium.ui.base;

import android.content.Context;

/** The window a native view draws into, known by its context. */
public class WindowAndroid {
    public final Context mContext;

    public WindowAndroid(Context context) {
        mContext = context;
    }
}
