// Stand-in for Chromium's org.chromium.base.ApplicationStatus as used by this app.
package org.chromium.base;

import android.app.Application;

/** Keeps the application the process runs. */
public class ApplicationStatus {
    public static Application sApplication;

    public static void initialize(Application application) {
        sApplication = application;
    }
}
