/*
 * Handles dismissal of the date picker dialog, using the helper's updating flag so the cancel path
 * runs at most once per helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinDismissListener implements DialogInterface.OnDismissListener {

    public final DatePickerHelper helper;

    public PuffinDismissListener(DatePickerHelper client) {
        this.helper = client;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Once set, updating stays true here, so later dismissals do nothing.
        if (!this.helper.updating) {
            this.helper.updating = true;
            // The helper's callback must be a PageDateTimeCallback, or this cast throws.
            PageDateTimeCallback callback = (PageDateTimeCallback) this.helper.callback;
            // Dismissed without a value: the page's date-time chooser is cancelled, then detached.
            callback.page.cdtc();
            PuffinPage.setDateTimeChooser((PuffinPage)callback.page, (DatePickerHelper) null);
        }
    }
}
