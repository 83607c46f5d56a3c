package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

/**
 * "Wait" on the not-responding prompt: the process is given more time.
 */
public class NotRespondingNegativeListener implements DialogInterface.OnClickListener {
    public final PuffinActivity activity;
    public final boolean isFlashProcess;

    public NotRespondingNegativeListener(PuffinActivity activity, boolean isFlashProcess) {
        this.activity = activity;
        this.isFlashProcess = isFlashProcess;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PuffinActivity.setNotRespondingDialog(activity, (AlertDialog) null);
        activity.browserClient.respondServerNotResponding(isFlashProcess, false);
    }
}
