package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvoro.flashtheater.FlashMoreMenu;

public class GamepadClickListener implements View.OnClickListener {
    public final FlashMoreMenu flashMoreMenu;

    public GamepadClickListener(FlashMoreMenu flashMoreMenu) {
        this.flashMoreMenu = flashMoreMenu;
    }

    /**
     * The delegate gets the new gamepad state before the flag flips; the button is then highlighted
     * while the gamepad is on.
     */
    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Theater_Menu_Gamepad");
        if (FlashMoreMenu.getDelegate(flashMoreMenu) != null) {
            FlashMoreMenu.getDelegate(flashMoreMenu).onMirrorToggled(!FlashMoreMenu.isMirrorActive(flashMoreMenu));
            FlashMoreMenu.setMirrorActive(flashMoreMenu, !FlashMoreMenu.isMirrorActive(flashMoreMenu));
            Drawable background = FlashMoreMenu.getGamepadButton(flashMoreMenu).getBackground();
            if (FlashMoreMenu.isMirrorActive(flashMoreMenu)) {
                background.setColorFilter(FlashMoreMenu.getHighlightFilter(flashMoreMenu));
            } else {
                background.setColorFilter(FlashMoreMenu.getDimFilter(flashMoreMenu));
            }
        }
    }
}
