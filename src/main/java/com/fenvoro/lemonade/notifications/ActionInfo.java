package com.fenvoro.lemonade.notifications;

import android.graphics.Bitmap;

import org.chromium.base.annotations.CalledByNative;

/**
 * Immutable data for one notification action button. Native code builds it through
 * createActionInfo, so that factory's signature has to match the native caller.
 */
public class ActionInfo {
    public final String title;
    public final Bitmap icon;
    public final int type;
    public final String actionId;

    public ActionInfo(String title, Bitmap icon, int type, String actionId) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.actionId = actionId;
    }

    /**
     * Called by Chromium native
     *
     * @param title    Action button title
     * @param icon     Action button icon
     * @param type     action type
     * @param actionId action identifier
     * @return {@link ActionInfo} object
     */
    @CalledByNative
    public static ActionInfo createActionInfo(String title, Bitmap icon, int type, String actionId) {
        return new ActionInfo(title, icon, type, actionId);
    }
}
