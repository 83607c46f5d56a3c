package unnamed;

import android.app.Activity;
import android.webkit.JsResult;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * JavaScript confirm: the page's message with OK and Cancel.
 */
public class DialogHost extends PuffinDialogBase {
    public DialogHost(Activity activity, PuffinPage page, String title, String message, String url, JsResult jsResult, boolean suppressible) {
        super(activity, url);
        setTitle(String.format(activity.getString(R.string.js_popup_title), host));
        setMessage(message);
        setPositiveButton(R.string.alert_dialog_ok, new JsPromptOkListener(this, page, url, null));
        setNegativeButton(R.string.alert_dialog_cancel, new LoadUrlOnClickListener(this, page, url));
        setOnCancelListener(new JsPromptCancelListener(this, page, url));
        if (suppressible) {
            addSuppressCheckbox(page);
        }
    }
}
