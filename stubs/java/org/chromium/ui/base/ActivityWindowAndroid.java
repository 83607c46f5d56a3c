// Stand-in for Chromium's org.chromium.ui.base.ActivityWindowAndroid as used by this app.
package org.chromium.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

/** A WindowAndroid that belongs to an activity (found by unwrapping the given context). */
public class ActivityWindowAndroid extends WindowAndroid {
    public final WeakReference<Activity> mActivityRef;

    public ActivityWindowAndroid(Context context, boolean listenToActivityState) {
        super(context);
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        mActivityRef = new WeakReference<>(c instanceof Activity ? (Activity) c : null);
    }
}
