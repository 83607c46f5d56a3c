/*
 * Forwards the upload progress view's cancel event to the page, which cancels its pending upload
 * file chooser.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class PuffinPageListener implements UploadProgressView.CancelListener {
    public final PuffinPage page;

    public PuffinPageListener(PuffinPage provider) {
        this.page = provider;
    }

    @Override
    public void onCancel() {
        PuffinPage.cancelUploadFileChooser(page);
    }
}
