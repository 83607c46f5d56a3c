package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenvoro.app.view.FindInPageView;

/**
 * The keyboard's search action searches forward for the keyword.
 */
public class FindEditorActionListener implements TextView.OnEditorActionListener {
    public final FindInPageView findInPageView;

    public FindEditorActionListener(FindInPageView findInPageView) {
        this.findInPageView = findInPageView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            FindInPageView.findNext(this.findInPageView);
            return true;
        }
        return false;
    }
}
