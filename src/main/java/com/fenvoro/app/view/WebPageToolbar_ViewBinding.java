/*
 * Assigns WebPageToolbar's tab-list button and menu view by id from a root view. The tab-list
 * button is type-checked as GotoTabListButton, and a missing view fails with the quoted field
 * name. unbind leaves both fields set.
 */
package com.fenvoro.app.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class WebPageToolbar_ViewBinding implements Unbinder {
    @UiThread
    public WebPageToolbar_ViewBinding(WebPageToolbar webPageToolbar) {
        // The toolbar itself is the root searched for both views.
        this(webPageToolbar, webPageToolbar);
    }

    @UiThread
    public WebPageToolbar_ViewBinding(WebPageToolbar webPageToolbar, View view) {

        webPageToolbar.mGotoTabListButton = Utils.findRequiredViewAsType(view, R.id.gotoTabListBtn, "field 'mGotoTabListButton'", GotoTabListButton.class);
        webPageToolbar.mMenuBtn = Utils.findRequiredView(view, R.id.menuBtn, "field 'mMenuBtn'");
    }

    @Override
    public void unbind() {
    }
}
