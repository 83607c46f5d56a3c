/*
 * Click handler on a tutorial page that logs an analytics event, turns on trackpad mode in the app
 * settings, and then tells the page's listener that a mode was chosen.
 */
package unnamed;

import android.view.View;

public class TutorialClickListener implements View.OnClickListener {
    public final TutorialPage tutorial;

    public TutorialClickListener(TutorialPage tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger2.logEvent("Tutorial_Mouse_Trackpad");
        // The setting is written before the listener runs, so the listener already reads the new
        // mode.
        AppSettings.instance.setTrackpadEnabled(true);
        tutorial.mListener.onModeSelected();
    }
}
