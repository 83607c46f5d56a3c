package unnamed;

import android.content.DialogInterface;

/**
 * Dismissal of the welcome tutorial: the tutorial is done, and the search engine chooser may
 * follow.
 */
public class TutorialDialogListener implements DialogInterface.OnDismissListener {
    public final AppLifecycleHandler handler;

    public TutorialDialogListener(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppSettings.preferences.setWelcomeTutorial(false);
        AppLifecycleHandler.getStartupState(handler).tutorialActive = false;
        AppLifecycleHandler.getStartupState(handler).tutorialListener = null;
        AppLifecycleHandler.requestSearchSelector(handler, 0);
    }
}
