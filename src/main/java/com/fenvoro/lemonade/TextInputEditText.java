/*
 * Passes chosen keys to HiddenInputView listeners instead of editing its own text, and ignores
 * touches. Unmodified Enter and Tab are swallowed on key-down and acted on at key-up. Arrow, Home,
 * End and page keys with no modifier or only Shift go to the first listener's callback, and Back
 * release detaches every listener. Each handler casts the listeners to HiddenInputView, so only
 * such objects may be added.
 */
package com.fenvoro.lemonade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.HiddenInputView;

public class TextInputEditText extends EditText {

    /**
     * Marker type with no methods.
     */
    public interface Listener {
    }

    public static final String LOGTAG = "com.fenvoro.lemonade.TextInputEditText";

    public ArrayList<Listener> listeners = new ArrayList<>();

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(Context context) {
        super(context);
        // Only this constructor adds NO_FULLSCREEN; instances built from XML attributes keep their
        // own options.
        setImeOptions(getImeOptions() | EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are never handled here.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowed here so the default Enter and Tab handling does not run; onKeyUp acts on them.
        if (event.getModifiers() == 0 && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_TAB)) {
            // we consume them in keyup
            return true;
        }
        // Goes to the default handling unless the modifiers are none or only Shift, the key is an
        // arrow or Home, End, PageUp or PageDown, and a listener exists; e.g. Shift+DPAD_LEFT
        // reaches the listener, Ctrl+DPAD_LEFT goes to super.
        if ((event.getModifiers() != 0 && !event.isShiftPressed()) ||
                (keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_RIGHT) &&
                        keyCode != KeyEvent.KEYCODE_MOVE_HOME &&
                        keyCode != KeyEvent.KEYCODE_MOVE_END &&
                        keyCode != KeyEvent.KEYCODE_PAGE_UP &&
                        keyCode != KeyEvent.KEYCODE_PAGE_DOWN ||
                listeners.size() <= 0) {
            return super.onKeyDown(keyCode, event);
        }

        // Only the first listener gets the key; its callback is held weakly, and the key is
        // consumed even if the callback is gone.
        WeakReference<HiddenInputView.Listener> weakL = ((HiddenInputView) listeners.get(0)).mListener;
        HiddenInputView.Listener l = weakL == null ? null : weakL.get();
        if (l != null) l.onKeyEvent(event);
        return true;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Handles Enter and Tab key-up events without modifiers.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys released with any modifier, such as Shift+Enter, go straight to super.
        if (event.getModifiers() == 0) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                for (int i = 0; i < listeners.size(); i++) {
                    HiddenInputView adapter = (HiddenInputView) listeners.get(i);
                    // Each listener is reset before "\n" goes to its callback.
                    adapter.reset();
                    WeakReference<HiddenInputView.Listener> weakL = adapter.mListener;
                    HiddenInputView.Listener l = weakL == null ? null : weakL.get();
                    if (l != null) l.onTextChanged("\n");
                }
            } else if (keyCode == KeyEvent.KEYCODE_TAB) {
                for (int i = 0; i < listeners.size(); i++)
                    ((HiddenInputView) listeners.get(i)).onKeyboardHidden();
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // On TV devices, D-pad and Back keys whose source matches either mask return false at
        // once, skipping both the Back detach and the default pre-IME handling.
        if (LemonUtilities.isPuffinTv() &&
                ((event.getSource() & 0x301) == 0x301 ||
                        (event.getSource() & 0x401) == 0x401)
                && (
                        (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                        )) {
            return false;
        }

        // After every listener detaches and hides the keyboard, the event still goes to super, so
        // it is not consumed here.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            for (int i = 0; i < listeners.size(); i++) {
                ((HiddenInputView) listeners.get(i)).detachAndHideKeyboard();
            }
        }

        boolean result = super.onKeyPreIme(keyCode, event);
        return result;
    }
}
