package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.tab.TabManager;

/**
 * Confirmed "remove all tabs": closes every tab, the last first so the indices stay valid.
 */
public class RemoveAllTabsConfirmListener implements DialogInterface.OnClickListener {
    public final RemoveAllTabsClickListener listener;

    public RemoveAllTabsConfirmListener(RemoveAllTabsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsLogger2.logEvent("AllTabs_RemoveAll");
        TabManager tabManager = TabManager.fromReference(AllTabsView.getTabManagerRef(listener.allTabsView));
        for (int i = tabManager.getTabCount() - 1; i >= 0; i--) {
            tabManager.closeTab(i);
        }
    }
}
