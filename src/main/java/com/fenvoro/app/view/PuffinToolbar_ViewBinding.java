/*
 * Fills PuffinToolbar's three view fields by looking up their ids under a root view, and fails
 * with the quoted field name if a required view is missing or has the wrong type. unbind does
 * nothing, so the fields keep their references.
 */
package com.fenvoro.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class PuffinToolbar_ViewBinding implements Unbinder {
    @UiThread
    public PuffinToolbar_ViewBinding(PuffinToolbar puffinToolbar) {
        // The toolbar itself is the root searched for the child views.
        this(puffinToolbar, puffinToolbar);
    }

    @UiThread
    public PuffinToolbar_ViewBinding(PuffinToolbar puffinToolbar, View view) {

        puffinToolbar.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
        puffinToolbar.mBackBtn = Utils.findRequiredView(view, R.id.backBtn, "field 'mBackBtn'");
        puffinToolbar.mRightBtn = Utils.findRequiredViewAsType(view, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
