/*
 * Flips the selection flag of a clicked list row in the page's selected-items array. The click
 * position must lie within that array's length.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinPageItemClickListener implements AdapterView.OnItemClickListener {
    public final PuffinPage page;

    public PuffinPageItemClickListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Inverts the stored flag: a true entry becomes false and a false entry becomes true.
        if (PuffinPage.getSelectedItems(page)[position]) {
            PuffinPage.getSelectedItems(page)[position] = false;
        } else {
            PuffinPage.getSelectedItems(page)[position] = true;
        }
    }
}
