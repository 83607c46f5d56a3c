/*
 * Handles the tablet toolbar back button. It logs the click, then moves the active tab back in its
 * history or, when it cannot go back, asks the TabManager to close the tab.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.tabbar.TabletWebPageToolbar;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

public class TabletBackClickListener implements View.OnClickListener {
	public final TabletWebPageToolbar toolbar;

	public TabletBackClickListener(TabletWebPageToolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		AnalyticsLogger2.logEvent("TopBar_Back");
		final TabManager tabManager = TabManager.fromReference(toolbar.tabManagerRef);
		// Nothing happens when the manager reference or the active tab is gone.
		if (tabManager == null) return;
		Tab tab = tabManager.getActiveTab();
		if (tab == null) return;
		if (tab.canNavigateBack()) {
			tab.goBack();
		} else {
			tabManager.onTabRequestClose(tab);
		}
	}

}
