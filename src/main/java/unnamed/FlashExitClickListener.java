/*
 * Exit handler for the menu: it logs an analytics event, tells the menu's delegate that the menu
 * was dismissed if a delegate is set, and then resets the menu's states.
 */
package unnamed;

import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class FlashExitClickListener implements View.OnClickListener {

    public final FlashMoreMenu menu;

    public FlashExitClickListener(FlashMoreMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_Exit");
        if (FlashMoreMenu.getDelegate(menu) != null) {
            FlashMoreMenu.getDelegate(menu).onMenuDismissed();
        }
        menu.resetStates();
    }
}
