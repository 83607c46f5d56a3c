package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * "Select all" button of a copy/paste bar or selection menu: selects all text of the URL editor,
 * of the active page, or of the given page.
 */
public class SelectAllClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;
    public final MainView mainView;
    public final PuffinPage page;

    public SelectAllClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
        this.mainView = null;
        this.page = null;
    }

    public SelectAllClickListener(MainView mainView) {
        this.fragment = null;
        this.mainView = mainView;
        this.page = null;
    }

    public SelectAllClickListener(PuffinPage page) {
        this.fragment = null;
        this.mainView = null;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.mEditText.selectAll();
            fragment.updateSelectionButtons();
            return;
        }
        PuffinPage target = page != null ? page : Preconditions.getActivePage(mainView.tabManagerRef);
        if (target != null) {
            target.selectAll();
        }
    }
}
