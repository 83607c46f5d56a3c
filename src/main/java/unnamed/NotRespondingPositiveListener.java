package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

/**
 * "Reload the page" / "Reconnect" on the not-responding prompt.
 */
public class NotRespondingPositiveListener implements DialogInterface.OnClickListener {
    public final PuffinActivity activity;
    public final boolean isFlashProcess;

    public NotRespondingPositiveListener(PuffinActivity activity, boolean isFlashProcess) {
        this.activity = activity;
        this.isFlashProcess = isFlashProcess;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PuffinActivity.setNotRespondingDialog(activity, (AlertDialog) null);
        activity.browserClient.respondServerNotResponding(isFlashProcess, true);
    }
}
