package unnamed;

import android.view.View;

import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * Dismiss button of the copy/paste bar: hides the keyboard of the active page, which also hides
 * the bar.
 */
public class DismissClickListener implements View.OnClickListener {
    public final MainView mainView;

    public DismissClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        PuffinPage page = Preconditions.getActivePage(mainView.tabManagerRef);
        if (page != null) {
            page.hideKeyboard();
        }
    }
}
