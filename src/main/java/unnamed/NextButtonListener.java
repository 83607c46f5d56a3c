/*
 * Handles the toolbar's forward button. Each click logs "TopBar_Next" first, then moves the active
 * tab forward only when a tab exists and can go forward, so a click with nothing ahead is still
 * logged.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.tabbar.TabletWebPageToolbar;
import com.fenvoro.tab.Tab;

public class NextButtonListener implements View.OnClickListener {

    public final TabletWebPageToolbar toolbar;

    public NextButtonListener(TabletWebPageToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger2.logEvent("TopBar_Next");

        Tab tab = Preconditions.getActiveTab(toolbar.tabManagerRef);

        if (tab != null && tab.canGoForward()) {
            tab.goForward();
        }
    }
}
