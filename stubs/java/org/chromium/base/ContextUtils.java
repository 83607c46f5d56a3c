// Stand-in for Chromium's org.chromium.base.ContextUtils as used by this app.
package org.chromium.base;

import android.content.Context;

/** Holds the application context, set once at start-up. */
public class ContextUtils {
    public static Context sApplicationContext;
}
