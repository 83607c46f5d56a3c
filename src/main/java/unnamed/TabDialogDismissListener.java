package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.PuffinActivity;

/**
 * When the dialog is dismissed, clears the pending tab listener in the startup state and dismisses
 * the jury dialog on every open MultiTabActivity.
 */
public class TabDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppLifecycleHandler handler;
    public TabDialogDismissListener(AppLifecycleHandler lifecycleHandler) {
        handler = lifecycleHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycleHandler.getStartupState(handler).tabListenerPending = false;
        AppLifecycleHandler.getStartupState(handler).tabListener = null;
        // Activities of other types are skipped.
        for (PuffinActivity activity : handler.activities) {
            if (activity instanceof MultiTabActivity) {
                ((MultiTabActivity) activity).dismissJuryDialog();
            }
        }
    }
}
