package unnamed;

import com.fenvoro.gamepad.GamepadView;

/**
 * A gamepad delegate that hands the labels of pressed and released gamepad keys to its key
 * listener.
 */
public class GamepadKeyDelegate implements GamepadView.Delegate {

    public interface KeyListener {
        void onKeyDown(String key);

        void onKeyUp(String key);
    }

    public final KeyListener keyListener;

    public GamepadKeyDelegate(KeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
