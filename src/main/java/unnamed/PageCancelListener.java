/*
 * When the dialog is cancelled, calls the page's uploadFileNative with the stored string, false
 * and an empty string.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class PageCancelListener implements DialogInterface.OnCancelListener {

    public final PuffinPage page;
    public final String url;

    /**
     * The builder argument is not kept.
     */
    public PageCancelListener(SslErrorDialogBuilder setting, PuffinPage page, String webView) {
        this.page = page;
        this.url = webView;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.page.uploadFileNative(this.url, false, "");
    }
}
