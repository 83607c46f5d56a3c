/*
 * Runnable that requests input focus for the EditText it was built with, each time it is run.
 */
package unnamed;

import android.widget.EditText;

import net.hockeyapp.android.FeedbackActivity;

public class FocusRequester implements Runnable {
    public final EditText editText;

    public FocusRequester(final FeedbackActivity activity, final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.requestFocus();
    }
}
