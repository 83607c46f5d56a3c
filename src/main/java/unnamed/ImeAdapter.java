package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvoro.lemonade.PuffinPage;

/**
 * The IME bridge of a page. The page reports its focused text control through updateState; while
 * one is focused (inputType != 0) the adapter is active: the keyboard's input connection is made on
 * view (a proxy the content view accepts) and every key event it sends goes to the page as
 * keyboard events. Control types are the engine's text input types (0 none, 2 password, 4 email,
 * 5 number, 6 telephone, 7 URL, 14 text area, 15 content editable).
 */
public class ImeAdapter {
    public final PuffinPage page;
    public final InputMethodManager inputMethodManager;
    public final View view;
    public ImeInputConnection inputConnection;
    public int inputType;
    public TextInputState state;

    public ImeAdapter(PuffinPage page, Context context) {
        this.page = page;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.view = new View(context);
    }

    /**
     * Control id 0 names no control.
     */
    public static boolean isKnownControl(long controlId) {
        return controlId != 0;
    }

    public boolean isActive() {
        return inputType != 0;
    }

    public void updateState(TextInputState newState) {
        state = newState;
        int newInputType = toInputType(newState.type);
        if (newInputType != inputType) {
            inputType = newInputType;
            View contentView = page.mContentView;
            if (contentView != null) {
                inputMethodManager.restartInput(contentView);
            }
        }
    }

    /**
     * Shows the soft keyboard again for the focused control.
     */
    public void resume() {
        View contentView = page.mContentView;
        if (contentView != null) {
            inputMethodManager.restartInput(contentView);
            inputMethodManager.showSoftInput(contentView, 0);
        }
    }

    public boolean hideKeyboard() {
        View contentView = page.mContentView;
        return contentView != null
                && inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    /**
     * Drops the input connection; the content view makes a new one for the next adapter.
     */
    public void release() {
        inputConnection = null;
    }

    /**
     * Sends a key event to the page: a key going down as a key-down (type 1) followed by its
     * character (type 2) when it has one, a key going up as a key-up (type 3), and a string of
     * committed characters as one character event. Modifier bit 4 is Ctrl, bit 2 Shift.
     */
    public boolean dispatchKey(KeyEvent event, int flags) {
        int modifiers = (event.isCtrlPressed() ? 4 : 0) | (event.isShiftPressed() ? 2 : 0) | flags;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                page.sendKeyboardEvent(1, event.getKeyCode(), modifiers, "");
                int unicodeChar = event.getUnicodeChar();
                if (unicodeChar != 0 && !event.isCtrlPressed()) {
                    page.sendKeyboardEvent(2, event.getKeyCode(), modifiers, String.valueOf((char) unicodeChar));
                }
                return true;
            }
            case KeyEvent.ACTION_UP:
                page.sendKeyboardEvent(3, event.getKeyCode(), modifiers, "");
                return true;
            case KeyEvent.ACTION_MULTIPLE:
                if (event.getCharacters() != null) {
                    page.sendKeyboardEvent(2, event.getKeyCode(), modifiers, event.getCharacters());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public static int toInputType(int textInputType) {
        switch (textInputType) {
            case 0:
                return InputType.TYPE_NULL;
            case 2:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case 4:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case 5:
                return InputType.TYPE_CLASS_NUMBER;
            case 6:
                return InputType.TYPE_CLASS_PHONE;
            case 7:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case 14:
            case 15:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }
}
