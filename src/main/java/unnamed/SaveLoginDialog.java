package unnamed;

import android.app.Activity;

import com.fenvoro.lemonade.PuffinPage;

public class SaveLoginDialog extends ThemedAlertDialogBuilder {
    public SaveLoginDialog(Activity activity, String s, String s1, PuffinPage.SavePasswordResponder responder) {
        super(activity);
        setTitle(activity.getString(StringIds.ask_save_login_msg));
        setPositiveButton(StringIds.alert_dialog_yes, new SaveLoginYesListener(this, responder));
        setNegativeButton(StringIds.never_for_site, new ResultCancelListener(this, responder));
        setNeutralButton(StringIds.not_now, new SaveLoginNotNowListener(this, responder));
    }
}
