package unnamed;

import android.view.View;

import com.fenvoro.gamepad.GamepadView;

/**
 * The setting button turns the gamepad's setting mode on and off; the setting background shows
 * while it is on.
 */
public class SettingButtonClickListener implements View.OnClickListener {
    public final GamepadView gamepadView;

    public SettingButtonClickListener(GamepadView gamepadView) {
        this.gamepadView = gamepadView;
    }

    @Override
    public void onClick(View v) {
        boolean settingMode = GamepadView.setSettingModeFor(gamepadView, !GamepadView.getSettingMode(gamepadView));
        GamepadView.getSettingBackground(gamepadView).setVisibility(settingMode ? View.VISIBLE : View.GONE);
    }
}
