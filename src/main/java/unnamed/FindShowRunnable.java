package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fenvoro.app.view.FindInPageView;

/**
 * Brings up the soft keyboard for the keyword field once the bar has slid in.
 */
public class FindShowRunnable implements Runnable {
    public final FindInPageView findInPageView;

    public FindShowRunnable(FindInPageView findInPageView) {
        this.findInPageView = findInPageView;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) this.findInPageView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.findInPageView.keywordText, InputMethodManager.SHOW_IMPLICIT);
    }
}
