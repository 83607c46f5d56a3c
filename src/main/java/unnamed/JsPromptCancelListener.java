package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Back key or outside touch on a JavaScript dialog: answers the page with false, as Cancel does.
 */
public class JsPromptCancelListener implements DialogInterface.OnCancelListener {
    public final PuffinPage page;
    public final String url;

    public JsPromptCancelListener(PuffinDialogBase dialog, PuffinPage page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        page.respondJavaScriptDialog(url, false, "");
    }
}
