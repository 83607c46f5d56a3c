/*
 * Deferred task that shows the URL field's dropdown, skipping it when the field reports itself
 * destroyed at the time the task runs.
 */
package unnamed;

import com.fenvoro.app.view.UrlEditText;

public class ShowDropDownRunnable implements Runnable {
    public final UrlEditTextListener parent;

    public ShowDropDownRunnable(UrlEditTextListener urlEditText) {
        this.parent = urlEditText;
    }

    @Override
    public void run() {
        if (!UrlEditText.isDestroyed(this.parent.urlEditText)) {
            this.parent.urlEditText.showDropDown();
        }
    }
}
