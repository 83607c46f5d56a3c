/*
 * Click handler for the tablet toolbar's add-tab button. It resolves the TabManager from the
 * toolbar's reference and logs "TopBar_Add". It then requests a screenshot capture and opens a new
 * tab only once that capture completes.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.tabbar.TabletWebPageToolbar;
import com.fenvoro.tab.TabManager;

public class TabletAddTabClickListener implements View.OnClickListener {
    public final TabletWebPageToolbar toolbar;
    public TabletAddTabClickListener(TabletWebPageToolbar tabletWebPageToolbar) {
        super();
        this.toolbar=tabletWebPageToolbar;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        TabManager tabManager = TabManager.fromReference(this.toolbar.tabManagerRef);
        if(tabManager == null) {
            // When the manager cannot be resolved, the click is ignored and no event is logged.
            return;
        }
        AnalyticsLogger2.logEvent("TopBar_Add");
        tabManager.captureScreenshot().subscribe(() -> tabManager.newTab());
    }
}
