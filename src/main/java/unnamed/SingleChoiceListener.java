package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvoro.lemonade.PuffinPage;

/**
 * A tap in a single-choice popup menu selects that item on the page and closes the menu.
 */
public class SingleChoiceListener implements AdapterView.OnItemClickListener {
    public final PuffinPage page;

    public SingleChoiceListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        page.selectPopupItem(position);
        if (PuffinPage.getDialog(page) != null) {
            PuffinPage.getDialog(page).dismiss();
            PuffinPage.setDialog(page, null);
        }
    }
}
