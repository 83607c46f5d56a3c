/*
 * Mirrors a checkbox onto a page on every change: checked suppresses the page's JavaScript
 * dialogs, and unchecked passes false to lift the suppression.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fenvoro.lemonade.PuffinPage;

public class PageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PuffinPage page;

    public PageCheckedListener(PuffinDialogBase dialog, PuffinPage puffinPage) {
        this.page = puffinPage;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.page.setJsDialogsSuppressed(isChecked);
    }
}
