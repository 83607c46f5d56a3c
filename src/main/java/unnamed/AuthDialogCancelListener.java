/*
 * Click handler for an activity's login dialog that drops the activity's dialog reference and then
 * tells the browser client the dialog was cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

public class AuthDialogCancelListener implements DialogInterface.OnClickListener {
    public final PuffinActivity activity;

    public AuthDialogCancelListener(PuffinActivity puffinActivity) {
        activity = puffinActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PuffinActivity.setAuthDialog(this.activity, null);
        this.activity.browserClient.onDialogCancelled();
    }
}
