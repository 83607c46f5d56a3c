/*
 * Holds the array of click behaviors that native code hands over through the static factory.
 */
package com.fenvoro.lemonade.notifications;

import org.chromium.base.annotations.CalledByNative;

public class ExtraInfo {
    /**
     * The field is public and not final, so callers can replace the array after construction.
     */
    public ClickBehavior[] behaviors;

    public ExtraInfo(ClickBehavior[] behaviors) {
        this.behaviors = behaviors;
    }

    /**
     * Instantiated by Chromium native
     *
     * @return {@link ExtraInfo} object
     */
    @CalledByNative
    public static ExtraInfo createExtraInfo(ClickBehavior[] behaviors) {
        return new ExtraInfo(behaviors);
    }
}
