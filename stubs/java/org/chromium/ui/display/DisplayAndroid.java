// Stand-in for Chromium's org.chromium.ui.display.DisplayAndroid as used by this app.
package org.chromium.ui.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** The display a context shows on, read from the context's display metrics. */
public class DisplayAndroid {
    private final DisplayMetrics mMetrics;

    private DisplayAndroid(DisplayMetrics metrics) {
        mMetrics = metrics;
    }

    public static DisplayAndroid getNonMultiDisplay(Context context) {
        return new DisplayAndroid(context.getResources().getDisplayMetrics());
    }

    /** Pixels per density-independent pixel. */
    public float getDipScale() {
        return mMetrics.density;
    }
}
