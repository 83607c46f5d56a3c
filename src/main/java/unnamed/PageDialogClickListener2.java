/*
 * Dialog click handler that calls the page's uploadFileNative for the stored URL, passing false
 * and an empty string, whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class PageDialogClickListener2 implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String url;

    public PageDialogClickListener2(SslErrorDialogBuilder sslErrorDialogBuilder, PuffinPage puffinPage, String str) {
        this.page = puffinPage;
        this.url = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.page.uploadFileNative(this.url, false, "");
    }
}
