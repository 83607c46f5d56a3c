package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.EditUrlFragmentBinder;
import unnamed.ViewFinder;

/**
 * Binds views from fragment_edit_url into the fragment's public fields. Each findRequired call
 * fails if its id is missing, and the quoted name identifies the field in the message.
 */
public class EditUrlFragment_ViewBinding implements Unbinder {
    @UiThread
    public EditUrlFragment_ViewBinding(EditUrlFragment fragment, View view) {
        fragment.mEditText = ViewFinder.findRequiredViewAsType(view, R.id.edittext, "field 'mEditText'", UrlEditText.class);
        fragment.mContentView = ViewFinder.findRequiredView(view, R.id.contentView, "field 'mContentView'");
        fragment.mToolBar = ViewFinder.findRequiredView(view, R.id.toolbar, "field 'mToolBar'");
        fragment.mCopyPasteToolBar = ViewFinder.findRequiredView(view, R.id.copy_paste_tool_bar, "field 'mCopyPasteToolBar'");
        // Looked up only to require that the view exists; the result is not stored.
        ViewFinder.findRequiredView(view, R.id.copy_paste_button_list, "field 'mCopyPastebuttonList'");
        fragment.mSelectAllBtn = ViewFinder.findRequiredViewAsType(view, R.id.selectAllBtn, "field 'mSelectAllBtn'", TextView.class);
        fragment.mPasteBtn = ViewFinder.findRequiredViewAsType(view, R.id.pasteBtn, "field 'mPasteBtn'", TextView.class);
        fragment.mCutBtn = ViewFinder.findRequiredViewAsType(view, R.id.cutBtn, "field 'mCutBtn'", TextView.class);
        fragment.mCopyBtn = ViewFinder.findRequiredViewAsType(view, R.id.copyBtn, "field 'mCopyBtn'", TextView.class);
        fragment.mRevertBtn = ViewFinder.findRequiredViewAsType(view, R.id.revertBtn, "field 'mRevertBtn'", TextView.class);
        fragment.mDismissBtn = ViewFinder.findRequiredViewAsType(view, R.id.dismissBtn, "field 'mDismissBtn'", TextView.class);
        fragment.mClearBtn = ViewFinder.findRequiredView(view, R.id.clearBtn, "field 'mClearBtn'");
        fragment.mVoiceBtn = ViewFinder.findRequiredView(view, R.id.voiceBtn, "field 'mVoiceBtn'");
        // The QR icon has no field. Its click is routed to onQRCodeClick.
        ViewFinder.findRequiredView(view, R.id.qrcode_icon, "method 'onQRCodeClick'").setOnClickListener(new EditUrlFragmentBinder(this, fragment));
    }
}
