/*
 * Click handler that logs the tutorial event, sets the AppSettings shown flag to false and then
 * tells the tutorial's listener the tutorial is done.
 */
package unnamed;

import android.view.View;

public class SmartPointerTutorialClick implements View.OnClickListener {
    public final SmartPointerTutorial tutorial;
    
    public SmartPointerTutorialClick(final SmartPointerTutorial tutorial) {
        this.tutorial = tutorial;
    }
    
    @Override
    public void onClick(final View view) {
        AnalyticsLogger2.logEvent("Tutorial_Mouse_SmartPointer");
        AppSettings.instance.setShown(false);
        this.tutorial.mListener.onTutorialDone();
    }
}
