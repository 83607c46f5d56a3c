package unnamed;

import com.fenvoro.app.MainView;

/**
 * Key listener of the main view's gamepad; gamepad keys go to the active page through it.
 */
public class GamepadDelegate implements GamepadKeyDelegate.KeyListener {
    public final MainView mainView;

    public GamepadDelegate(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onKeyDown(String key) {
        mainView.touchDownGamepadButton(key);
    }

    @Override
    public void onKeyUp(String key) {
        mainView.touchUpGamepadButton(key);
    }
}
