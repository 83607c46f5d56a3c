package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * A cancelled popup menu tells the page that nothing was chosen (a null selection).
 */
public class PopupCancelListener implements DialogInterface.OnCancelListener {
    public final PuffinPage page;

    public PopupCancelListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        page.selectPopupItems(null);
        PuffinPage.setDialog(page, null);
    }
}
