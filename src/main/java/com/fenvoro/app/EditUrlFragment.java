/*
 * Shows an editor for the active tab's address. setupViews fills the field with the tab's URL, or
 * with a search tag's display title for it, and wires the selection, clipboard, revert, dismiss,
 * clear and voice buttons. Text can also arrive as a speech-recognition result, which is inserted
 * at the selection, or as a QR scan result or a UrlSubmittedEvent, both of which go through
 * submitUrl. submitUrl loads the text into the active tab after a delay and then closes the screen
 * through the activity's back handling. EditUrlFragment_ViewBinding assigns the view fields, and
 * event subscription lasts from near the end of setupViews until onDestroyView.
 */
package com.fenvoro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.chromium.base.ThreadUtils;

import unnamed.BaseFragment;
import unnamed.SoftKeyboardStateChangedEvent;
import unnamed.ClipboardUtils;
import unnamed.ContentClickListener;
import unnamed.ContentLayoutChangeListener;
import unnamed.CopyClickListener;
import unnamed.CutClickListener;
import unnamed.EditTextTouchListener;
import unnamed.EditUrlClearListener;
import unnamed.EditUrlClickListener;
import unnamed.EditUrlFocusRunnable;
import unnamed.KeyboardVisibilityHelper;
import unnamed.PasteClickListener;
import unnamed.Preconditions;
import unnamed.RevertClickListener;
import unnamed.ScopeHolder;
import unnamed.SearchTagManager;
import unnamed.SelectAllClickListener;
import unnamed.SelectionChangedEvent;
import unnamed.StartPageManager;
import unnamed.Subscribe;
import unnamed.UrlSubmittedEvent;
import unnamed.UrlTextWatcher;
import unnamed.VoiceClickListener;

public class EditUrlFragment extends BaseFragment {
    static {
        EditUrlFragment.class.getCanonicalName();
    }

    public View mClearBtn;

    public View mContentView;

    public TextView mCopyBtn;

    public View mCopyPasteToolBar;

    public TextView mCutBtn;

    public TextView mDismissBtn;

    public UrlEditText mEditText;

    public TextView mPasteBtn;

    public TextView mRevertBtn;

    public TextView mSelectAllBtn;

    public View mToolBar;

    public View mVoiceBtn;
    /**
     * Text shown when the screen opened: the tab URL or its search-tag title, or "" when there is
     * no active tab or it shows a start page; it stays null if the tab manager was already gone.
     */
    public String originalUrl;
    public KeyboardVisibilityHelper inputCallback;
    /**
     * Held weakly; setupViews and submitUrl check get() for null before using it.
     */
    public WeakReference<TabManager> tabManagerRef;

    /**
     * Added in setupViews after the initial text is set, and removed in submitUrl before the
     * screen closes.
     */
    public TextWatcher urlWatcher = new UrlTextWatcher(this);


    public EditUrlFragment(TabManager manager, KeyboardVisibilityHelper inputCallback) {
        this.tabManagerRef = new WeakReference<>(manager);
        this.inputCallback = inputCallback;
    }

    public static String getOriginalUrlFor(EditUrlFragment fragment) {
        return fragment.originalUrl;
    }

    public static void setButtonEnabledFor(EditUrlFragment fragment, TextView view, boolean enabled) {
        fragment.setButtonEnabled(view, enabled);
    }

    public static void insertTextFor(EditUrlFragment fragment, String str) {
        fragment.insertText(str);
    }

    /**
     * Hides the keyboard before the activity's back handling dismisses the screen, the same
     * closing steps submitUrl ends with.
     */
    public static void closeFor(EditUrlFragment fragment) {
        Preconditions.hideKeyboard(fragment.getActivity());
        fragment.getActivity().onBackPressed();
    }

    public static KeyboardVisibilityHelper getInputCallbackFor(EditUrlFragment fragment) {
        return fragment.inputCallback;
    }

    public final void setButtonEnabled(TextView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult iqrCodeResult = null;
        // Request code 4 carries speech-recognition results, and -1 is Activity.RESULT_OK; the
        // first recognised phrase replaces the current selection through insertText and is not
        // submitted. Any other outcome for this code returns with no change.
        if (requestCode == 4) {
            if (resultCode == -1 && intent != null) {
                ArrayList arrayList = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                insertText((String)arrayList.get(0));
                return;
            }
            return;
        }
        // A cancelled scan gives a result whose contents are null, so nothing is submitted. Any
        // other request code gives a null result and is ignored.
        iqrCodeResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (iqrCodeResult != null && iqrCodeResult.getContents() != null) {
            submitUrl(iqrCodeResult.getContents());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the edit text and unregisters from the ScopeHolder before the base class tears
        // down the views, pairing with the register call in setupViews.
        this.mEditText.destroy();
        ScopeHolder.get(getActivity()).unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(SelectionChangedEvent swipeEvent) {
        updateSelectionButtons();
    }

    @Subscribe
    public void onEvent(UrlSubmittedEvent textEvent) {
        submitUrl(textEvent.text);
    }

    @Subscribe
    public void onEvent(SoftKeyboardStateChangedEvent softKeyboardStateChangeDetectedEvent) {
        this.mCopyPasteToolBar.setVisibility(softKeyboardStateChangeDetectedEvent.shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The view binding binds this to the QR icon. The scan result returns to onActivityResult
     * under IntentIntegrator.REQUEST_CODE, where non-null contents are submitted as a URL.
     */
    public void onQRCodeClick(View view) {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.addExtra("SCAN_ORIENTATION_LOCKED", false);
        integrator.addExtra("BEEP_ENABLED", false);
        // The scanner is zxing's CaptureActivity; the intent carries the extras above.
        integrator.setCaptureActivity(CaptureActivity.class);
        Intent intent = integrator.createScanIntent();
        int requestCode = IntentIntegrator.REQUEST_CODE;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupViews() {
        this.mContentView.addOnLayoutChangeListener(new ContentLayoutChangeListener(this));
        this.mContentView.setOnClickListener(new ContentClickListener(this));

        // If the tab manager was already collected, the field is left empty and originalUrl stays
        // null.
        if (this.tabManagerRef.get() != null) {
            Tab tab = this.tabManagerRef.get().getActiveTab();
            // With no active tab or a start-page URL, the field stays empty and shows the default
            // hint, and the original URL is "".
            if (tab != null && !StartPageManager.isStartPageUrl(tab.getUrl())) {
                String currentUrl = tab.getUrl();
                SearchTagManager.SearchTag searchTag = SearchTagManager.get().findSearchTag(currentUrl);
                if (searchTag != null) {
                    currentUrl = SearchTagManager.get().getDisplayTitle(currentUrl, searchTag);
                }
                this.mEditText.setText(currentUrl);
                // Read back from the field rather than copied from currentUrl, so it matches what
                // the edit text holds after setText.
                this.originalUrl = this.mEditText.getText().toString();
            } else {
                this.mEditText.setHint(R.string.default_url);
                this.originalUrl = "";
            }
        }

        // EditUrlFocusRunnable runs 30 ms later on the current thread's looper, after setupViews
        // has returned.
        new Handler().postDelayed(new EditUrlFocusRunnable(this), 30L);

        this.mEditText.addTextChangedListener(this.urlWatcher);

        this.mEditText.setOnTouchListener(new EditTextTouchListener(this));

        this.mSelectAllBtn.setOnClickListener(new SelectAllClickListener(this));
        this.mPasteBtn.setOnClickListener(new PasteClickListener(this));
        boolean enabledStatus = ClipboardUtils.getClipboardText(getActivity()) != null;
        this.mPasteBtn.setEnabled(enabledStatus);
        this.mCutBtn.setOnClickListener(new CutClickListener(this));
        this.mCopyBtn.setOnClickListener(new CopyClickListener(this));
        updateSelectionButtons();

        this.mRevertBtn.setVisibility(View.VISIBLE);
        this.mRevertBtn.setOnClickListener(new RevertClickListener(this));
        this.mRevertBtn.setEnabled(false);
        this.mDismissBtn.setOnClickListener(new EditUrlClickListener(this));
        this.mClearBtn.setOnClickListener(new EditUrlClearListener(this));
        // The voice button is wired only when some activity can handle the speech-recognition
        // intent; otherwise it is hidden.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            this.mVoiceBtn.setOnClickListener(new VoiceClickListener(this, intent));
        } else {
            this.mVoiceBtn.setVisibility(View.GONE);
        }
        ScopeHolder.get(getActivity()).register(this);
        this.mEditText.setListener(this.inputCallback);
    }

    /**
     * Cut and copy need a non-empty selection, and select all is off when the field is empty or
     * the selection already spans it. For text "abc", a caret at 1..1 disables cut and copy, and a
     * selection 0..3 gives 3 - 0 == 3, which disables select all.
     */
    public final void updateSelectionButtons() {
        int selectionStart = this.mEditText.getSelectionStart();
        int selectionEnd = this.mEditText.getSelectionEnd();
        boolean enabled = true;
        boolean enabledStatus = selectionStart != selectionEnd;
        this.mCutBtn.setEnabled(enabledStatus);
        this.mCopyBtn.setEnabled(enabledStatus);

        if (this.mEditText.length() <= 0 || this.mEditText.getSelectionEnd() - this.mEditText.getSelectionStart() == this.mEditText.length()) {
            enabled = false;
        }
        this.mSelectAllBtn.setEnabled(enabled);
    }

    /**
     * Replaces the selection, or inserts at the caret, and puts the caret after the new text; min
     * and max order the ends because a selection can be made backwards. For "example.com" with
     * selection 7..11 and str ".org", the result is "example" + ".org" + "" = "example.org", and
     * the caret goes to 7 + 4 = 11.
     */
    public final void insertText(String str) {
        int selectionStart = Math.min(this.mEditText.getSelectionStart(), this.mEditText.getSelectionEnd());
        int selectionEnd = Math.max(this.mEditText.getSelectionStart(), this.mEditText.getSelectionEnd());
        String string = this.mEditText.getText().toString();
        this.mEditText.setText((string.substring(0, selectionStart) + str) + string.substring(selectionEnd, string.length()));
        this.mEditText.setSelection(str.length() + selectionStart);
    }

    /**
     * Empty text or a collected tab manager skips loading, but the watcher is still removed, the
     * keyboard hidden and the screen closed. The load is posted 300 ms later on the UI thread; it
     * re-reads the tab manager and active tab at that time and passes the text through
     * normalizeUrl(str, true) first.
     */
    public void submitUrl(String str) {
        if (str.length() > 0 && this.tabManagerRef.get() != null) {
            ThreadUtils.postOnUiThreadDelayed(() -> {

                    TabManager activeTab = this.tabManagerRef.get();
                    Tab tab = activeTab.getActiveTab();
                    if (tab != null) {
                        tab.loadUrl(activeTab.normalizeUrl(str, true));
                    }

            }, 300L);
        }
        this.mEditText.removeTextChangedListener(this.urlWatcher);
        Preconditions.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }
}
