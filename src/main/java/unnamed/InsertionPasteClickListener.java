package unnamed;

import android.view.View;

import com.fenvoro.lemonade.PuffinPage;

public class InsertionPasteClickListener implements View.OnClickListener {
    public final PuffinPage page;

    public InsertionPasteClickListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Syncs the clipboard and pastes, then closes the page's insertion menu.
        page.syncClipboardAndPaste();
        PuffinPage.getInsertionMenuPopup(page).dismiss();
    }
}
