package unnamed;

import android.widget.PopupWindow;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Forgets the page's insertion (paste) popup once it is dismissed.
 */
public class InsertionMenuDismissListener implements PopupWindow.OnDismissListener {
    public final PuffinPage page;

    public InsertionMenuDismissListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss() {
        PuffinPage.setInsertionMenuPopup(page, null);
    }
}
