/*
 * Assigns the URL editing layout's views to EditUrlFragment's public fields and routes the QR
 * icon's clicks to the fragment; unbind reverses both. Every lookup is required, so a layout that
 * lacks one of these ids fails in the constructor, with the quoted field or method name in the
 * error.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.EditUrlFragmentBinder;
import butterknife.internal.Utils;

public class EditUrlFragment_ViewBinding implements Unbinder {
    private EditUrlFragment target;
    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View qrcodeIconView;

    @UiThread
    public EditUrlFragment_ViewBinding(EditUrlFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType also checks that the view is of the given class, here
        // UrlEditText.
        fragment.mEditText = Utils.findRequiredViewAsType(view, R.id.edittext, "field 'mEditText'", UrlEditText.class);
        fragment.mContentView = Utils.findRequiredView(view, R.id.contentView, "field 'mContentView'");
        fragment.mToolBar = Utils.findRequiredView(view, R.id.toolbar, "field 'mToolBar'");
        fragment.mCopyPasteToolBar = Utils.findRequiredView(view, R.id.copy_paste_tool_bar, "field 'mCopyPasteToolBar'");
        // Only checked for presence; no field receives this view.
        Utils.findRequiredView(view, R.id.copy_paste_button_list, "field 'mCopyPastebuttonList'");
        fragment.mSelectAllBtn = Utils.findRequiredViewAsType(view, R.id.selectAllBtn, "field 'mSelectAllBtn'", TextView.class);
        fragment.mPasteBtn = Utils.findRequiredViewAsType(view, R.id.pasteBtn, "field 'mPasteBtn'", TextView.class);
        fragment.mCutBtn = Utils.findRequiredViewAsType(view, R.id.cutBtn, "field 'mCutBtn'", TextView.class);
        fragment.mCopyBtn = Utils.findRequiredViewAsType(view, R.id.copyBtn, "field 'mCopyBtn'", TextView.class);
        fragment.mRevertBtn = Utils.findRequiredViewAsType(view, R.id.revertBtn, "field 'mRevertBtn'", TextView.class);
        fragment.mDismissBtn = Utils.findRequiredViewAsType(view, R.id.dismissBtn, "field 'mDismissBtn'", TextView.class);
        fragment.mClearBtn = Utils.findRequiredView(view, R.id.clearBtn, "field 'mClearBtn'");
        fragment.mVoiceBtn = Utils.findRequiredView(view, R.id.voiceBtn, "field 'mVoiceBtn'");
        // The description names onQRCodeClick as the method bound to this view.
        qrcodeIconView = Utils.findRequiredView(view, R.id.qrcode_icon, "method 'onQRCodeClick'");
        qrcodeIconView.setOnClickListener(new EditUrlFragmentBinder(this, fragment));
    }

  /**
   * Clears the bound fields and the QR icon's click listener.
   */
  @Override
  public void unbind() {
    // Clearing target first makes a second call return at the null check.
    EditUrlFragment target = this.target;
    if (target == null) return;
    this.target = null;
    target.mEditText = null;
    target.mContentView = null;
    target.mToolBar = null;
    target.mCopyPasteToolBar = null;
    target.mSelectAllBtn = null;
    target.mPasteBtn = null;
    target.mCutBtn = null;
    target.mCopyBtn = null;
    target.mRevertBtn = null;
    target.mDismissBtn = null;
    target.mClearBtn = null;
    target.mVoiceBtn = null;
    qrcodeIconView.setOnClickListener(null);
    qrcodeIconView = null;
  }
}
