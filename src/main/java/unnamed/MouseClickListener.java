package unnamed;

import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class MouseClickListener implements View.OnClickListener {
    public final FlashMoreMenu flashMoreMenu;

    public MouseClickListener(FlashMoreMenu flashMoreMenu) {
        this.flashMoreMenu = flashMoreMenu;
    }

    /**
     * Asks the delegate for the opposite mouse state. The flag and the button highlight follow the
     * InputModeEvent that the mode change posts.
     */
    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_Mouse");
        if (FlashMoreMenu.getDelegate(flashMoreMenu) != null) {
            FlashMoreMenu.getDelegate(flashMoreMenu).onGamepadToggled(!FlashMoreMenu.isMouseActive(flashMoreMenu));
        }
    }
}
