package unnamed;

import android.view.View;

import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.app.settings.SlidingMenu;

/**
 * Opens the menu dialog on its BOOKMARKS tab, after the refresh event, as the download button does.
 */
public class BookmarksClickListener implements View.OnClickListener {
    public final ScopeHolder controller;

    public BookmarksClickListener(SlidingMenu slidingMenu, ScopeHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Menu_Bookmarks");
        controller.dispatcher.post(new MenuRefreshEvent());
        controller.dispatcher.post(new OpenMenuTabEvent(ChestnutMenuDialog.MenuTab.BOOKMARKS));
    }
}
