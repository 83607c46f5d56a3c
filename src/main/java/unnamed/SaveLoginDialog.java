/*
 * A save-login prompt whose title asks to save the login. Its yes, never-for-site and not-now
 * buttons each have their own listener, and all three listeners get the same responder.
 */
package unnamed;

import android.app.Activity;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

public class SaveLoginDialog extends ThemedAlertDialogBuilder {
    public SaveLoginDialog(Activity activity, String s, String s1, PuffinPage.SavePasswordResponder responder) {
        super(activity);
        setTitle(activity.getString(R.string.ask_save_login_msg));
        setPositiveButton(R.string.alert_dialog_yes, new SaveLoginYesListener(this, responder));
        setNegativeButton(R.string.never_for_site, new ResultCancelListener(this, responder));
        setNeutralButton(R.string.not_now, new SaveLoginNotNowListener(this, responder));
    }
}
