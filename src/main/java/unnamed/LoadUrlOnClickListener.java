package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Cancel button of a JavaScript dialog: answers the page with false.
 */
public class LoadUrlOnClickListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String url;

    public LoadUrlOnClickListener(PuffinDialogBase dialog, PuffinPage page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.respondJavaScriptDialog(url, false, "");
    }
}
