package unnamed;

import android.view.View;

import com.fenvoro.app.view.WebPageToolbar;

/**
 * Menu button of the toolbar: opens the page menu, as the menu key does.
 */
public class MenuButtonClickListener implements View.OnClickListener {
    public final WebPageToolbar toolbar;

    public MenuButtonClickListener(WebPageToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("TopBar_Menu");
        WebPageToolbar.getEventBus(toolbar).dispatcher.post(new MenuKeyEvent());
    }
}
