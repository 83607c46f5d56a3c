package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * "Cut" button of a copy/paste bar or selection menu. In the URL editor the selected text goes to
 * the clipboard and is removed. A page gets Ctrl+X (key code 52, modifier 4), as its context menu
 * sends it; a page's selection menu then closes.
 */
public class CutClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;
    public final MainView mainView;
    public final PuffinPage page;

    public CutClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
        this.mainView = null;
        this.page = null;
    }

    public CutClickListener(MainView mainView) {
        this.fragment = null;
        this.mainView = mainView;
        this.page = null;
    }

    public CutClickListener(PuffinPage page) {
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
                EditUrlFragment.insertTextFor(fragment, "");
            }
            return;
        }
        PuffinPage target = page != null ? page : Preconditions.getActivePage(mainView.tabManagerRef);
        if (target == null) {
            return;
        }
        target.sendKeyboardEvent(1, 52, 4, "");
        target.sendKeyboardEvent(3, 52, 4, "");
        if (page != null) {
            page.hideSelectionMenu(true);
        }
    }
}
