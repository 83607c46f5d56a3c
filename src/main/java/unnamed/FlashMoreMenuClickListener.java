/*
 * Handles a click on the theater menu's keyboard entry. It logs an analytics event, then tells the
 * menu's delegate about the flipped gamepad state and stores it. Without a delegate only the event
 * is logged and the state stays as it was.
 */
package unnamed;

import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class FlashMoreMenuClickListener implements View.OnClickListener {
    public final FlashMoreMenu flashMoreMenu;

    public FlashMoreMenuClickListener(FlashMoreMenu flashMoreMenu) {
        this.flashMoreMenu = flashMoreMenu;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_Keyboard");

        if (FlashMoreMenu.getDelegate(flashMoreMenu) != null) {
            // The delegate gets the inverted value before the stored flag changes, so both steps
            // derive from the same old state.
            FlashMoreMenu.getDelegate(flashMoreMenu).onFlipToggled(!FlashMoreMenu.isGamepadActive(flashMoreMenu));
            FlashMoreMenu.setGamepadActive(flashMoreMenu, !FlashMoreMenu.isGamepadActive(flashMoreMenu));
        }
    }
}
