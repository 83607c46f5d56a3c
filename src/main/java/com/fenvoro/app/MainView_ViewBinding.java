/*
 * Fills MainView's view fields in one pass at construction. Each id is looked up under the source
 * view, cast to the field's type where one is given, and written straight onto the target's
 * fields, so those fields must stay non-private. Butter Knife's Utils throws when an id is absent
 * or its view has another type, so a layout change that drops or retypes any of these ids fails
 * here rather than later.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.app.view.FindInPageView;
import com.fenvoro.app.view.PuffinProgressBar;
import com.fenvoro.app.view.WebPageToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MainView_ViewBinding implements Unbinder {
    @UiThread
    public MainView_ViewBinding(MainView target) {
        // The target is its own root, so every id is searched among MainView's own descendants.
        this(target, target);
    }

    @UiThread
    public MainView_ViewBinding(MainView target, View source) {
        Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", WebPageToolbar.class);
        target.mPageHolder = Utils.findRequiredViewAsType(source, R.id.pageHolder, "field 'mPageHolder'", FrameLayout.class);
        target.mControlHolder = Utils.findRequiredViewAsType(source, R.id.controlHolder, "field 'mControlHolder'", FrameLayout.class);
        target.mNoConnectionViewHolder = Utils.findRequiredViewAsType(source, R.id.noConnectionViewHolder, "field 'mNoConnectionViewHolder'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", PuffinProgressBar.class);
        target.mFindInPageView = Utils.findRequiredViewAsType(source, R.id.find_in_page_view, "field 'mFindInPageView'", FindInPageView.class);
        // No type is given, so the field receives a plain View and no cast can fail.
        target.mCopyPasteToolBar = Utils.findRequiredView(source, R.id.copy_paste_tool_bar, "field 'mCopyPasteToolBar'");
        Utils.findRequiredView(source, R.id.copy_paste_button_list, "field 'mCopyPastebuttonList'");
        // The five text buttons of the copy-paste bar are bound one by one, and each fails on its
        // own if missing.
        target.mSelectAllBtn = Utils.findRequiredViewAsType(source, R.id.selectAllBtn, "field 'mSelectAllBtn'", TextView.class);
        target.mPasteBtn = Utils.findRequiredViewAsType(source, R.id.pasteBtn, "field 'mPasteBtn'", TextView.class);
        target.mCutBtn = Utils.findRequiredViewAsType(source, R.id.cutBtn, "field 'mCutBtn'", TextView.class);
        target.mCopyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'mCopyBtn'", TextView.class);
        target.mDismissBtn = Utils.findRequiredViewAsType(source, R.id.dismissBtn, "field 'mDismissBtn'", TextView.class);
        target.mToolPageView = Utils.findRequiredViewAsType(source, R.id.tool_page_view, "field 'mToolPageView'", RelativeLayout.class);
    }

    /**
     * Nothing is cleared, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
