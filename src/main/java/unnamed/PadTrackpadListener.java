package unnamed;

import com.fenvoro.mousepad.TrackpadView;

/**
 * The trackpad's gestures as mouse input: one finger moves the cursor, two fingers drag with the
 * button held, a tap clicks and a long press right-clicks.
 */
public class PadTrackpadListener extends TrackpadView.TrackpadListener {
    public final MousePadView padView;

    public PadTrackpadListener(MousePadView padView) {
        this.padView = padView;
    }

    @Override
    public boolean onScroll(float x, float y) {
        padView.moveCursorBy(x, y);
        padView.updateCursorPosition();
        return true;
    }

    @Override
    public boolean onScrollEnd() {
        return true;
    }

    @Override
    public boolean onTap() {
        padView.performTap();
        return true;
    }

    @Override
    public boolean onDragStart() {
        return padView.sendMouseEvent(3, 0, 0);
    }

    @Override
    public boolean onDrag(float x, float y) {
        padView.moveCursorBy(x, y);
        MousePadView.moveDragCursor(padView);
        return true;
    }

    @Override
    public boolean onDragEnd() {
        return padView.sendMouseEvent(4, 0, 0);
    }

    @Override
    public void onLongPress() {
        padView.performLongPressTap();
    }
}
