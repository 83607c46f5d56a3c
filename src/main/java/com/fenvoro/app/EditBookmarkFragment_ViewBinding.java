/*
 * Connects EditBookmarkFragment's folder row, folder label, toolbar and two text fields to their
 * views by id; the binding helpers throw when one is missing. unbind drops its target before
 * clearing the five fields, so a second call stops at the null check.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class EditBookmarkFragment_ViewBinding implements Unbinder {
    private com.fenvoro.app.EditBookmarkFragment target;

    @UiThread
    public EditBookmarkFragment_ViewBinding(com.fenvoro.app.EditBookmarkFragment target, View source) {
        this.target = target;

        target.mFolderView = Utils.findRequiredView(source, R.id.folder, "field 'mFolderView'");
        target.mFolderTextView = Utils.findRequiredViewAsType(source, R.id.folderText, "field 'mFolderTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", PuffinToolbar.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTitleText'", EditText.class);
        target.mUrlText = Utils.findRequiredViewAsType(source, R.id.urlText, "field 'mUrlText'", EditText.class);
        // urlTitle is looked up but stored in no field.
        Utils.findRequiredView(source, R.id.urlTitle, "field 'mUrlTitle'");
    }

    @Override
    public void unbind() {
        com.fenvoro.app.EditBookmarkFragment target = this.target;
        if (target == null) return;
        this.target = null;

        target.mFolderView = null;
        target.mFolderTextView = null;
        target.mToolbar = null;
        target.mTitleText = null;
        target.mUrlText = null;
    }
}
