package unnamed;

import android.view.View;

import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.app.settings.SlidingMenu;

/**
 * The data-savings circle leads to the settings, where the savings are shown in full.
 */
public class CircleClickListener implements View.OnClickListener {
    public final SlidingMenu slidingMenu;

    public CircleClickListener(SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Menu_DataSavings");
        ScopeHolder controller = ScopeHolder.get(slidingMenu.getContext());
        controller.dispatcher.post(new MenuRefreshEvent());
        controller.dispatcher.post(new OpenMenuTabEvent(ChestnutMenuDialog.MenuTab.SETTINGS));
    }
}
