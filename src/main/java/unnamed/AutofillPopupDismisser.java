/*
 * Runnable that hides the page's native autofill popup and then removes the controller's anchor
 * view through its view delegate.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class AutofillPopupDismisser
    implements Runnable {

    public final PuffinPage.AutofillPopupController controller;

    public AutofillPopupDismisser(PuffinPage.AutofillPopupController controller, PuffinPage page) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.page.nativeAutofillPopupHide();
        this.controller.viewDelegate.removeView(this.controller.mAnchorView);
    }
}
