package unnamed;

import android.view.View;

import com.fenvoro.gamepad.GamepadView;

/**
 * In setting mode, a click on a gamepad button selects it and opens the picker for its key.
 */
public class GamepadButtonClickListener implements View.OnClickListener {
    public final GamepadView gamepadView;
    public final int buttonIndex;

    public GamepadButtonClickListener(GamepadView gamepadView, int buttonIndex) {
        this.gamepadView = gamepadView;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        if (!GamepadView.getSettingMode(gamepadView)) {
            return;
        }
        GamepadView.setSelectedButton(gamepadView, buttonIndex);
        GamepadView.showPickerFor(gamepadView, GamepadView.buttonPrefKeys[buttonIndex],
                GamepadView.getButtonLabels(gamepadView)[buttonIndex]);
    }
}
