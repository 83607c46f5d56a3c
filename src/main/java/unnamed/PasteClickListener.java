package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;
import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * Paste button of a copy/paste bar: pastes into the URL editor, or into the active page.
 */
public class PasteClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;
    public final MainView mainView;

    public PasteClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
        this.mainView = null;
    }

    public PasteClickListener(MainView mainView) {
        this.fragment = null;
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            CharSequence text = ClipboardUtils.getClipboardText(fragment.getActivity());
            if (text != null) {
                EditUrlFragment.insertTextFor(fragment, text.toString());
            }
            return;
        }
        PuffinPage page = Preconditions.getActivePage(mainView.tabManagerRef);
        if (page != null) {
            page.paste();
        }
    }
}
