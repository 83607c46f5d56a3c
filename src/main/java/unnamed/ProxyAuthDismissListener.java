package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

public class ProxyAuthDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityLifecycleManager manager;

    public ProxyAuthDismissListener(ActivityLifecycleManager manager) {
        this.manager = manager;
    }

    /**
     * Once one activity's proxy-auth dialog is gone, the request is no longer pending and the
     * copies shown on the other activities are closed too.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.pendingState.hasPendingDialog = false;
        manager.pendingState.pendingDialogListener = null;
        for (PuffinActivity activity : manager.activities) {
            activity.dismissAuthDialog();
        }
    }
}
