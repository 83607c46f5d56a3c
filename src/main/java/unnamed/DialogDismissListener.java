/*
 * When the dialog is dismissed, clears the manager's pending-update flag and listener, then asks
 * every activity in the manager's list to dismiss its not-responding dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityLifecycleManager manager;

    public DialogDismissListener(ActivityLifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pending state is cleared before the activities are called, so anything they trigger
        // already sees no pending update.
        this.manager.pendingState.hasPendingUpdate = false;
        this.manager.pendingState.pendingUpdateListener = null;
        for (PuffinActivity activity : this.manager.activities) {
            activity.dismissNotRespondingDialog();
        }
    }
}
