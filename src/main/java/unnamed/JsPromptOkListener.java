package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fenvoro.lemonade.PuffinPage;

/**
 * OK of a JavaScript dialog: answers the page with true and, for a prompt, the entered text.
 */
public class JsPromptOkListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String url;
    public final EditText input;

    public JsPromptOkListener(PuffinDialogBase dialog, PuffinPage page, String url, EditText input) {
        this.page = page;
        this.url = url;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.respondJavaScriptDialog(url, true, input == null ? "" : input.getText().toString());
    }
}
