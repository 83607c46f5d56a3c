// Stand-in for Chromium's org.chromium.base.annotations.CalledByNative as used by this app.
package org.chromium.base.annotations;

/** Marks a method, constructor or class that native code calls; value names an inner class. */
public @interface CalledByNative {
    String value() default "";
}
