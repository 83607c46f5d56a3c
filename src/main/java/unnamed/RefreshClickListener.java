package unnamed;

import android.view.View;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.Tab;

/**
 * Refresh button of the phone toolbar: reloads the active tab.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final PhoneWebPageToolbar toolbar;

    public RefreshClickListener(PhoneWebPageToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("TopBar_Refresh");
        Tab tab = Preconditions.getActiveTab(toolbar.tabManagerRef);
        if (tab != null) {
            tab.reload();
        }
    }
}
