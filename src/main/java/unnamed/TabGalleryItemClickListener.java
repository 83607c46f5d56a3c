/*
 * Click handler on a tab in the all-tabs gallery: it logs the click, makes the clicked tab active
 * and asks the view to redraw.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.app.alltabs.TabGalleryViewHolder;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

public class TabGalleryItemClickListener implements View.OnClickListener {
    public final AllTabsView allTabsView;

    public TabGalleryItemClickListener(AllTabsView allTabsView) {
        this.allTabsView = allTabsView;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger2.logEvent("AllTabs_Tab");
        // The clicked view's tag must be a TabGalleryViewHolder, or this cast throws
        // ClassCastException.
        Tab tab = ((TabGalleryViewHolder) view.getTag()).tab;
        TabManager tabManager = TabManager.fromReference(AllTabsView.getTabManagerRef(allTabsView));
        tabManager.setActiveTab(tabManager.indexOfTab(tab));
        ScopeHolder bus = AllTabsView.getEventBusManager(allTabsView);
        RedrawEvent event = new RedrawEvent();
        // Posted only after the active tab is changed, so the redraw sees the new active tab.
        bus.dispatcher.post(event);
    }
}
