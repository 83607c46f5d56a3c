/*
 * When the upgrade dialog is cancelled, notifies the browser client of the activity held by the
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

public class UpgradeDialogCancelListener implements DialogInterface.OnCancelListener {
    public final UpgradeDialogListener listener;

    public UpgradeDialogCancelListener(UpgradeDialogListener upgradeDialogListener) {
        this.listener = upgradeDialogListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.listener.activity.browserClient.onDialogCancelled();
    }
}
