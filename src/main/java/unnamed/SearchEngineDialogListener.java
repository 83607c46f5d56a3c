package unnamed;

import android.content.DialogInterface;

/**
 * Dismissal of the search engine chooser: the chooser is done, and the rating check may follow.
 */
public class SearchEngineDialogListener implements DialogInterface.OnDismissListener {
    public final AppLifecycleHandler handler;

    public SearchEngineDialogListener(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycleHandler.getStartupState(handler).dialogPending = false;
        AppLifecycleHandler.getStartupState(handler).dialogListener = null;
        handler.maybeCheckJury(1);
    }
}
