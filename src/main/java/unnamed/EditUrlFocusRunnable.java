/*
 * Puts focus on the edit fragment's URL field, opens the soft keyboard for it, and records that
 * the keyboard is shown.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.view.UrlEditText;

public class EditUrlFocusRunnable implements Runnable {
    public final EditUrlFragment fragment;

    public EditUrlFocusRunnable(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        UrlEditText editText = fragment.mEditText;
        if (editText != null) {
            editText.requestFocus();
        }
        // The keyboard is requested only when the fragment has an activity and its field exists.
        if (activity != null && editText != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        }
        // The flag is set to true even when no keyboard was requested.
        EditUrlFragment.getInputCallbackFor(fragment).setKeyboardShowed(true);
    }
}
