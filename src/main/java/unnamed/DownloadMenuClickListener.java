/*
 * Handles the menu's download entry. It logs a Menu_Download event, then posts two events to the
 * controller's dispatcher: a refresh event and a request to open the downloads tab.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.app.settings.SlidingMenu;

public class DownloadMenuClickListener implements View.OnClickListener {
    public final ScopeHolder controller;

    public DownloadMenuClickListener(SlidingMenu slidingMenu, ScopeHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Menu_Download");
        ScopeHolder c = this.controller;
        // The refresh is posted first, ahead of the request to open the downloads tab.
        c.dispatcher.post(new MenuRefreshEvent());
        c = this.controller;
        c.dispatcher.post(new OpenMenuTabEvent(ChestnutMenuDialog.MenuTab.DOWNLOADS));
    }
}
