/*
 * A FrameLayout holding an invisible TextInputEditText that captures soft-keyboard input: its
 * text, highlight and background colors are transparent and its cursor is hidden.
 * attachAndShowKeyboard resets the field to a one-space placeholder, focuses it and asks
 * InputMethodManager to show the keyboard. detachAndHideKeyboard hides the keyboard and drops the
 * listener. The listener is held weakly by setListener, and postListenerNotification posts a
 * DelegatingRunnable on the view's Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.TextInputEditText;

import java.lang.ref.WeakReference;

public class HiddenInputView extends FrameLayout implements TextInputEditText.Listener {

    public static final String LOGTAG = "";
    /**
     * Set only around the setText call in reset, so text-change handling can read it through
     * isIgnoringTextChanges and tell the placeholder write apart from typing.
     */
    public boolean ignoringTextChanges;
    public TextInputEditText inputField;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the view must be built
     * on a thread that has one. Notifications then run on that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Held weakly so the view does not keep its listener alive. It is null until setListener runs
     * and becomes null again after detachAndHideKeyboard.
     */
    public WeakReference<Listener> mListener;
    /**
     * Cleared to null by every reset; written from outside through setLastText.
     */
    public String lastText;


    public HiddenInputView(Context c) {
        super(c);
        if (this.inputField != null) {
            this.removeView(this.inputField);
        }

        this.inputField = new TextInputEditText(this.getContext());
        this.inputField.setTextSize(12.0F);
        // Color 0 is fully transparent ARGB, so typed text never shows.
        this.inputField.setTextColor(0);
        this.inputField.setHighlightColor(0);
        this.inputField.setBackgroundColor(0);
        this.inputField.setCursorVisible(false);
        this.inputField.addListener(this);
        this.inputField.addTextChangedListener(new InputTextWatcher(this));
        // -2 means wrap_content in both directions. Gravity 21 is right (5) combined with vertical
        // center (16).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 21;
        params.rightMargin = 0;
        this.addView(this.inputField, params);
        // reset dereferences inputField, so it must run after the field has been created.
        this.reset();
    }

    public static String setLastText(HiddenInputView view, String text) {
        view.lastText = text;
        return text;
    }

    public static boolean isIgnoringTextChanges(HiddenInputView view) {
        return view.ignoringTextChanges;
    }

    public static TextInputEditText getInputField(HiddenInputView view) {
        return view.inputField;
    }

    public static String getLastText(HiddenInputView view) {
        return view.lastText;
    }

    public static WeakReference getListenerReference(HiddenInputView view) {
        return view.mListener;
    }

    public static void showKeyboard(HiddenInputView view) {
        view.attachAndShowKeyboard();
    }

    public boolean detachAndHideKeyboard() {
        LogUtil2.newBuilder("detachAndHideKeyboard: mTextFieldView=").append(this.inputField).toString();
        boolean result;
        if (this.inputField != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService("input_method");
            // Returns false when there was nothing to hide. The listener is dropped in every case,
            // even when inputField is null.
            result = imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        } else {
            result = false;
        }
        mListener = null;
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key pressed while Ctrl is held is consumed here and never reaches the child field.
        if (event.isCtrlPressed()) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only when this LemonUtilities check passes, the release of the back key (code 4, action
        // 1) hides the keyboard and is consumed if hiding succeeded. Every other key, and a failed
        // hide, goes through normal dispatch.
        if (LemonUtilities.isPuffinTv()) {
            switch (event.getKeyCode()) {
                case 4:
                    if (event.getAction() == 1) {
                        if (this.detachAndHideKeyboard()) {
                            return true;
                        }   
                    }
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public void onKeyboardHidden() {

    }
    public final void reset() {
        this.ignoringTextChanges = true;
        // Puts a one-character placeholder in the field and moves the caret after it, to index 1.
        // The flag covers only setText, so only that write is marked as programmatic.
        this.inputField.setText(" ");
        this.ignoringTextChanges = false;
        this.inputField.setSelection(1);
        this.lastText = null;
    }

    public final void attachAndShowKeyboard() {
        this.reset();
        this.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService("input_method");
        boolean shown = imm.showSoftInput(this.inputField, 0);
        String message = "attachAndShowKeyboard: result=" + shown;
    }

    public void postListenerNotification() {
        // Nothing is posted when no listener was set or the listener has been garbage-collected.
        // The runnable is given the view, not the listener.
        if (mListener != null) {
            final Listener l = mListener.get();
            if (l != null) {
                mHandler.post(new DelegatingRunnable(this));
            }
        }
    }

    public void setListener(Listener listener, boolean reattachForSameObject) {
        // Passing the same listener object again with reattachForSameObject false returns early
        // without touching the keyboard. In any other case the reference is replaced and the
        // keyboard is shown, which also resets the text.
        if ((!reattachForSameObject) && (mListener != null) && (mListener.get() == listener)) {
            return;
        }
        mListener = new WeakReference<Listener>(listener);
        attachAndShowKeyboard();
    }

    public interface Listener {
        void onKeyEvent(KeyEvent event);

        void onTextChanged(String text);
    }
}
