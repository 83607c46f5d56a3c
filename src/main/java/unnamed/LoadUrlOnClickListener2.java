/*
 * Dialog click listener that calls page.uploadFileNative(url, true, "") for any button pressed.
 * The builder given to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class LoadUrlOnClickListener2 implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String url;

    public LoadUrlOnClickListener2(JsConfirmDialogBuilder builder, PuffinPage page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.uploadFileNative(url, true, "");
    }
}
