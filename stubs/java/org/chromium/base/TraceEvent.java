// Stand-in for Chromium's org.chromium.base.TraceEvent as used by this app.
package org.chromium.base;

import android.os.Trace;

/** Marks traced sections through android.os.Trace. */
public class TraceEvent {
    public static void begin(String name, String arg) {
        Trace.beginSection(name);
    }

    public static void end(String name) {
        Trace.endSection();
    }
}
