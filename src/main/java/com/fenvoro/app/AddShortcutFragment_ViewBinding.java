/*
 * Connects AddShortcutFragment's view fields to the views in its layout. The constructor looks up
 * each required view by id in the source view, checks its type and stores it into the fragment.
 * The view-binding library's helpers throw if a view is missing, naming the field in the message.
 * unbind sets the same six fields back to null.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class AddShortcutFragment_ViewBinding implements Unbinder {
    private com.fenvoro.app.AddShortcutFragment target;

    @UiThread
    public AddShortcutFragment_ViewBinding(com.fenvoro.app.AddShortcutFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", PuffinToolbar.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTitleText'", EditText.class);
        target.mUrlText = Utils.findRequiredViewAsType(source, R.id.urlText, "field 'mUrlText'", EditText.class);
        // urlTitle must exist in the layout, but no field keeps it.
        Utils.findRequiredView(source, R.id.urlTitle, "field 'mUrlTitle'");
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mCustomIconButton = Utils.findRequiredViewAsType(source, R.id.customIcon, "field 'mCustomIconButton'", Button.class);
        target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.add_shortcut_loading_progress, "field 'mLoadingIcon'", ProgressBar.class);
    }

    /**
     * unbind clears the bound fields so they no longer reference the views afterwards.
     */
    @Override
    public void unbind() {
        com.fenvoro.app.AddShortcutFragment target = this.target;
        target.mToolbar = null;
        target.mTitleText = null;
        target.mUrlText = null;
        target.mIcon = null;
        target.mCustomIconButton = null;
        target.mLoadingIcon = null;
    }
}
