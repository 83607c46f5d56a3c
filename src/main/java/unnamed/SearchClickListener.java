package unnamed;

import android.view.View;

import com.fenvoro.lemonade.PuffinPage;

/**
 * "Search" button of a page's selection menu (shown for selections outside editable fields): the
 * native side searches the selected text, which only it knows; the menu then closes.
 */
public class SearchClickListener implements View.OnClickListener {
    public final PuffinPage page;

    public SearchClickListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.sl();
        page.hideSelectionMenu(true);
    }
}
