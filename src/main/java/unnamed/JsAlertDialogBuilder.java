package unnamed;

import android.app.Activity;
import android.webkit.JsResult;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * JavaScript alert: the page's message with OK only.
 */
public class JsAlertDialogBuilder extends PuffinDialogBase {
    public JsAlertDialogBuilder(Activity activity, PuffinPage page, String title, String message, String url, JsResult jsResult, boolean suppressible) {
        super(activity, url);
        setTitle(String.format(activity.getString(R.string.js_popup_title), host));
        setMessage(message);
        setPositiveButton(R.string.alert_dialog_ok, new JsPromptOkListener(this, page, url, null));
        setOnCancelListener(new JsPromptCancelListener(this, page, url));
        if (suppressible) {
            addSuppressCheckbox(page);
        }
    }
}
