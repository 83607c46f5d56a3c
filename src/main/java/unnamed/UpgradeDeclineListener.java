package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on the suggested-upgrade prompt: closes the web dialog.
 */
public class UpgradeDeclineListener implements DialogInterface.OnClickListener {
    public final UpgradeDialogListener listener;

    public UpgradeDeclineListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.activity.updateChecker != null) {
            listener.activity.updateChecker.hide();
        }
    }
}
