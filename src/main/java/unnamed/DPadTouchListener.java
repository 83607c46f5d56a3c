package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenvoro.gamepad.GamepadView;

/**
 * Turns touches on the large d-pad into direction keys: a key goes down when the touch enters its
 * direction and up when it leaves it or the touch ends. The inner pad follows the finger.
 */
public class DPadTouchListener implements View.OnTouchListener {
    public final GamepadView gamepadView;
    public int direction;

    public DPadTouchListener(GamepadView gamepadView) {
        this.gamepadView = gamepadView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (GamepadView.getDelegate(gamepadView) == null || GamepadView.getSettingMode(gamepadView)) {
            return false;
        }
        View innerDPad = GamepadView.getInnerDPad(gamepadView);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                setDirection(GamepadView.computeDirection(gamepadView, event.getX(), event.getY()));
                if (innerDPad != null) {
                    float limit = v.getWidth() / 4f;
                    innerDPad.setTranslationX(clamp(event.getX() - v.getWidth() / 2f, limit));
                    innerDPad.setTranslationY(clamp(event.getY() - v.getHeight() / 2f, limit));
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setDirection(0);
                if (innerDPad != null) {
                    innerDPad.setTranslationX(0);
                    innerDPad.setTranslationY(0);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Bits 1, 2, 4, 8 are up, down, left, right, in the order of GamepadView.directionNames.
     */
    public final void setDirection(int newDirection) {
        GamepadKeyDelegate delegate = (GamepadKeyDelegate) GamepadView.getDelegate(gamepadView);
        for (int i = 0; i < GamepadView.directionNames.length; i++) {
            int bit = 1 << i;
            if ((direction & bit) != 0 && (newDirection & bit) == 0) {
                delegate.keyListener.onKeyUp(GamepadView.directionNames[i]);
            } else if ((direction & bit) == 0 && (newDirection & bit) != 0) {
                delegate.keyListener.onKeyDown(GamepadView.directionNames[i]);
            }
        }
        direction = newDirection;
    }

    public static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
