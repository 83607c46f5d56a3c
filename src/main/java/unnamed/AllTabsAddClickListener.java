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
        Analytics.logEvent("AllTabs_Add");
        TabManager.fromWeakReference(AllTabsView.getTabManagerRef(allTabsView)).newTab();
        AllTabsView.getEventBusManager(allTabsView).eventBus.postOnMain(new RedrawEvent());
    }
}
