package unnamed;

import android.view.View;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.TabManager;

/**
 * Add-tab button of the phone toolbar: opens a new tab once the current one is captured.
 */
public class AddTabClickListener implements View.OnClickListener {
    public final PhoneWebPageToolbar toolbar;

    public AddTabClickListener(PhoneWebPageToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        TabManager tabManager = TabManager.fromReference(toolbar.tabManagerRef);
        if (tabManager == null) {
            return;
        }
        AnalyticsLogger2.logEvent("TopBar_Add");
        tabManager.captureScreenshot().subscribe(tabManager::newTab);
    }
}
