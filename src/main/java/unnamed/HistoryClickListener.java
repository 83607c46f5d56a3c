package unnamed;

import android.view.View;

import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.app.settings.SlidingMenu;

/**
 * Opens the menu dialog on its HISTORIES tab, after the refresh event, as the download button does.
 */
public class HistoryClickListener implements View.OnClickListener {
    public final ScopeHolder controller;

    public HistoryClickListener(SlidingMenu slidingMenu, ScopeHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Menu_History");
        controller.dispatcher.post(new MenuRefreshEvent());
        controller.dispatcher.post(new OpenMenuTabEvent(ChestnutMenuDialog.MenuTab.HISTORIES));
    }
}
