/*
 * Turns drag gestures on the mouse pad's movable view into cursor moves, taps and long-press drags
 * on a MousePadView. Gesture state lives in the view's public flags dragStarted, hasMoved and
 * longPressActive. onDown records the start position, onMove offsets from it, onLongPress enters
 * long-press mode, and onUp decides what the gesture was and resets every flag and the animator.
 */
package unnamed;

import com.fenvoro.mousepad.MouseMovableView;
import com.fenvoro.puffinCloudappsPaid.R;

public class CursorDragListener extends MouseMovableView.MouseMovableListener {
    public final MousePadView mousePadView;

    public CursorDragListener(MousePadView view) {
        super();
        this.mousePadView = view;
    }

    @Override
    public void onDown() {
        mousePadView.dragStarted = true;
        // The start position is saved so that onMove can add dx and dy to it, making them offsets
        // from where the drag began.
        mousePadView.startLeft = MousePadView.getMovableView(mousePadView).getLeft();
        mousePadView.startTop = MousePadView.getMovableView(mousePadView).getTop();
    }

    @Override
    public void onUp() {
        if (MousePadView.getCursorAnimator(mousePadView) != null) {
            MousePadView.getCursorAnimator(mousePadView).cancel();
            MousePadView.getRootLayout(mousePadView).removeView(MousePadView.getTemporaryCursor(mousePadView));
            MousePadView.setTemporaryCursor(mousePadView, (CursorImageView) null);
        }

        MousePadView.getCursorImage(mousePadView).setImageResource(R.drawable.icon_cursor_default);
        // A long press without movement is a long-press tap, a long press with movement ends a
        // drag, and a plain press without movement is a tap; a plain move needs nothing more here.
        if (!mousePadView.hasMoved && mousePadView.longPressActive) {
            mousePadView.performLongPressTap();
        } else if (mousePadView.longPressActive) {
            MousePadView.endLongPressDrag(mousePadView);
        } else if (!mousePadView.hasMoved) {
            mousePadView.performTap();
        }
        mousePadView.dragStarted = false;
        mousePadView.hasMoved = false;
        mousePadView.longPressActive = false;
        MousePadView.setCursorAnimator(mousePadView, (CursorAnimator) null);
    }

    @Override
    public void onMove(float dx, float dy) {
        if (MousePadView.getCursorAnimator(mousePadView) != null) {
            MousePadView.getCursorAnimator(mousePadView).cancel();
        }

        mousePadView.moveCursor(dx + mousePadView.startLeft, dy + mousePadView.startTop);
        // The first move after a long press switches to the drag icon and shows the drag cursor,
        // and later moves only move that cursor.
        if (mousePadView.longPressActive && !mousePadView.hasMoved) {
            MousePadView.getCursorImage(mousePadView).setImageResource(R.drawable.icon_cursor_drag);
            MousePadView.showDragCursor(mousePadView);
        } else if (mousePadView.longPressActive) {
            MousePadView.moveDragCursor(mousePadView);
        } else {
            mousePadView.updateCursorPosition();
        }
        mousePadView.hasMoved = true;
    }

    @Override
    public void onLongPress() {
        MousePadView.startLongPress(mousePadView);
        // The animator is dereferenced without a null check, so startLongPress must leave one in
        // place.
        MousePadView.getCursorAnimator(mousePadView).setAnimationListener(new CursorAnimationListener(this));
    }
}
