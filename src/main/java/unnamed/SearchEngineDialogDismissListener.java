/*
 * Dismiss listener that clears the startup state's pending-dialog flag and stored dialog listener.
 * It then asks every tracked activity that is a MultiTabActivity to dismiss its search-engine
 * dialog; other activity types are skipped.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.PuffinActivity;

public class SearchEngineDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppLifecycleHandler handler;

    public SearchEngineDialogDismissListener(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycleHandler.getStartupState(handler).dialogPending = false;
        AppLifecycleHandler.getStartupState(handler).dialogListener = null;
        for (PuffinActivity activity : this.handler.activities) {
            if (activity instanceof MultiTabActivity) {
                ((MultiTabActivity) activity).dismissSearchEngineDialog();
            }
        }
    }
}
