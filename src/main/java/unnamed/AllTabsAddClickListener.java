/*
 * On a click, logs an analytics event, opens a new tab through the view's tab manager, then posts
 * a RedrawEvent so the view redraws.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.tab.TabManager;

public class AllTabsAddClickListener implements View.OnClickListener {
    public final AllTabsView allTabsView;

    public AllTabsAddClickListener(AllTabsView allTabsView) {
        this.allTabsView = allTabsView;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger2.logEvent("AllTabs_Add");
        TabManager.fromReference(AllTabsView.getTabManagerRef(allTabsView)).newTab();
        AllTabsView.getEventBusManager(allTabsView).dispatcher.post(new RedrawEvent());
    }
}
