/*
 * Handles cancellation of the server-not-responding dialog. It first clears the activity's
 * reference to the dialog, then reports to the browser client with the stored cancelable flag and
 * true.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final PuffinActivity activity;
    public final boolean cancelable;

    public CancelDialogListener(PuffinActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PuffinActivity.setNotRespondingDialog(activity, (AlertDialog) null);
        activity.browserClient.respondServerNotResponding(cancelable, true);
    }
}
