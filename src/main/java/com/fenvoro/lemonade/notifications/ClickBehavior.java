/*
 * Value object that native code creates through the static factory, pairing an action type integer
 * with a flag for whether the click runs in the foreground.
 */
package com.fenvoro.lemonade.notifications;

import org.chromium.base.annotations.CalledByNative;

public class ClickBehavior {
    public final int actionType;
    public final boolean foreground;

    public ClickBehavior(int actionType, boolean foreground) {
        this.actionType = actionType;
        this.foreground = foreground;
    }

    /**
     * @param actionType   action type
     * @param isForeground foreground flag
     * @return {@link ClickBehavior} object
     */
    @CalledByNative
    public static ClickBehavior createClickBehavior(int actionType, boolean isForeground) {
        // The factory only forwards its arguments, so isForeground becomes the foreground field.
        return new ClickBehavior(actionType, isForeground);
    }
}
