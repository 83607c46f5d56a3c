/*
 * Connects EditBookmarkFolderFragment's list and toolbar fields to their views by id. The binding
 * helpers throw when either view is missing from the layout.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

/**
 * Binds the recycler view and toolbar. unbind clears both fields.
 */
public class EditBookmarkFolderFragment_ViewBinding implements Unbinder {
    private com.fenvoro.app.EditBookmarkFolderFragment target;
    @UiThread
    public EditBookmarkFolderFragment_ViewBinding(com.fenvoro.app.EditBookmarkFolderFragment target, View source) {
        // The target is kept so that unbind can clear its fields later.
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", PuffinToolbar.class);
    }

    @Override
    public void unbind() {
        target.mRecyclerView = null;
        target.mToolbar = null;
    }
}
