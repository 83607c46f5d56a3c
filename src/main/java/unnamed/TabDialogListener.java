package unnamed;

import android.content.DialogInterface;

/**
 * Dismissal of the rating (jury) dialog: nothing is pending any more.
 */
public class TabDialogListener implements DialogInterface.OnDismissListener {
    public final AppLifecycleHandler handler;

    public TabDialogListener(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycleHandler.getStartupState(handler).tabListenerPending = false;
        AppLifecycleHandler.getStartupState(handler).tabListener = null;
    }
}
