package unnamed;

import com.fenvoro.mousepad.TrackpadWheelView;

/**
 * The wheel strip's start, turn and end (types 8, 9, 10) go to the page at the cursor.
 */
public class PadWheelListener extends TrackpadWheelView.TrackpadWheelListener {
    public final MousePadView padView;

    public PadWheelListener(MousePadView padView) {
        this.padView = padView;
    }

    @Override
    public void onWheel(int type, float deltaX, float deltaY) {
        padView.sendMouseEvent(type, deltaX, deltaY);
    }
}
