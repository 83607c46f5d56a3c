/*
 * On any click, whichever view it came from, the stored PuffinPage syncs the clipboard and pastes,
 * then clears its selection.
 */
package unnamed;

import android.view.View;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinPageClickListener implements View.OnClickListener {
    public final PuffinPage page;

    public PuffinPageClickListener(PuffinPage page) {
        this.page = page;
    }
    @Override
    public void onClick(View v) {
        page.syncClipboardAndPaste();
        page.clearSelection();
    }
}
