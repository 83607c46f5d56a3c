package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * "Copy" button of a copy/paste bar or selection menu: copies the URL editor's selected text, or
 * the selection of the active page or of the given page. A page's selection menu then closes and
 * the selection is dropped.
 */
public class CopyClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;
    public final MainView mainView;
    public final PuffinPage page;

    public CopyClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
        this.mainView = null;
        this.page = null;
    }

    public CopyClickListener(MainView mainView) {
        this.fragment = null;
        this.mainView = mainView;
        this.page = null;
    }

    public CopyClickListener(PuffinPage page) {
        this.fragment = null;
        this.mainView = null;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            int start = Math.min(fragment.mEditText.getSelectionStart(), fragment.mEditText.getSelectionEnd());
            int end = Math.max(fragment.mEditText.getSelectionStart(), fragment.mEditText.getSelectionEnd());
            if (start < end) {
                ClipboardUtils.copyText(fragment.getActivity(),
                        fragment.mEditText.getText().subSequence(start, end).toString());
            }
            return;
        }
        if (page != null) {
            page.copySelection();
            page.clearSelection();
            return;
        }
        PuffinPage target = Preconditions.getActivePage(mainView.tabManagerRef);
        if (target != null) {
            target.copySelection();
        }
    }
}
