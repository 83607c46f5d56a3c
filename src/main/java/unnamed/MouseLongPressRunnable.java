package unnamed;

import com.fenvoro.mousepad.MouseMovableView;

/**
 * Fires the view's long press once a touch has been held still for the long-press timeout.
 */
public class MouseLongPressRunnable implements Runnable {
    public final MouseMovableView mouseMovableView;

    public MouseLongPressRunnable(MouseMovableView mouseMovableView) {
        this.mouseMovableView = mouseMovableView;
    }

    @Override
    public void run() {
        if (MouseMovableView.getListener(mouseMovableView) != null) {
            MouseMovableView.getListener(mouseMovableView).onLongPress();
        }
    }
}
