/*
 * Touch listener for one on-screen gamepad button. It turns a touch-down into a key-down and a
 * touch-up or cancel into a key-up, sending the label at buttonIndex to the delegate's key
 * listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenvoro.gamepad.GamepadView;

public class GamepadTouchListener implements View.OnTouchListener {

    public final GamepadView gamepadView;
    public final int buttonIndex;

    public GamepadTouchListener(GamepadView gamepadView, int buttonIndex) {
        this.gamepadView = gamepadView;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a delegate, or while the view is in setting mode, it returns false, so the touch
        // is not consumed and no key event is sent.
        if (GamepadView.getDelegate(gamepadView) == null || GamepadView.getSettingMode(gamepadView))
            return false;

        int eventaction = event.getAction();
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN: {
                ((GamepadKeyDelegate) GamepadView.getDelegate(gamepadView)).keyListener.onKeyDown(GamepadView.getButtonLabels(gamepadView)[buttonIndex]);
                break;
            }
            // A cancelled gesture also releases the key, so the button is not left held when the
            // touch stream ends this way.
            case MotionEvent.ACTION_CANCEL: {
                ((GamepadKeyDelegate) GamepadView.getDelegate(gamepadView)).keyListener.onKeyUp(GamepadView.getButtonLabels(gamepadView)[buttonIndex]);
                break;
            }
            case MotionEvent.ACTION_UP: {
                ((GamepadKeyDelegate) GamepadView.getDelegate(gamepadView)).keyListener.onKeyUp(GamepadView.getButtonLabels(gamepadView)[buttonIndex]);
                break;
            }
        }
        // Other actions, such as ACTION_MOVE, are consumed without sending a key event.
        return true;
    }
}
