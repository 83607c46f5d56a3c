package unnamed;

import android.view.View;

import com.fenvoro.gamepad.GamepadView;

/**
 * A click on the setting background leaves setting mode.
 */
public class HideSettingListener implements View.OnClickListener {
    public final GamepadView gamepadView;

    public HideSettingListener(GamepadView gamepadView) {
        this.gamepadView = gamepadView;
    }

    @Override
    public void onClick(View v) {
        GamepadView.setSettingModeFor(gamepadView, false);
        GamepadView.getSettingBackground(gamepadView).setVisibility(View.GONE);
    }
}
