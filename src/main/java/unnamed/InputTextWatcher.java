package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

/**
 * Turns edits of the hidden input field into page input. The field holds a leading space so that
 * a backspace on an empty field is still seen. Text after the space is compared with the last
 * text sent: removed characters go out as backspace keys, new ones as text.
 */
public class InputTextWatcher implements TextWatcher {
    public final HiddenInputView view;

    public InputTextWatcher(HiddenInputView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (HiddenInputView.isIgnoringTextChanges(view)) {
            return;
        }
        WeakReference<HiddenInputView.Listener> ref = HiddenInputView.getListenerReference(view);
        HiddenInputView.Listener listener = ref == null ? null : ref.get();
        String text = s.toString();
        if (text.length() == 0) {
            // The leading space itself was deleted.
            if (listener != null) {
                listener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
            view.reset();
            return;
        }
        String current = text.charAt(0) == ' ' ? text.substring(1) : text;
        String last = HiddenInputView.getLastText(view);
        if (last == null) {
            last = "";
        }
        int common = 0;
        while (common < current.length() && common < last.length() && current.charAt(common) == last.charAt(common)) {
            common++;
        }
        if (listener != null) {
            for (int i = common; i < last.length(); i++) {
                listener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
            if (common < current.length()) {
                listener.onTextChanged(current.substring(common));
            }
        }
        HiddenInputView.setLastText(view, current);
    }
}
