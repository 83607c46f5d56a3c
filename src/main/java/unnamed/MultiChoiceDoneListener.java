package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * "Done" of a multiple-choice popup menu: sends the checked items to the page.
 */
public class MultiChoiceDoneListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;

    public MultiChoiceDoneListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.selectPopupItems(PuffinPage.getSelectedIndices(page));
        PuffinPage.setDialog(page, null);
    }
}
