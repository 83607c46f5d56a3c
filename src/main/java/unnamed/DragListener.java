/*
 * Drags the mouse pad's movable view. On press it records the view's left and top. Each move then
 * places the view at that start position plus the drag offset.
 */
package unnamed;

import com.fenvoro.mousepad.MouseMovableView;

public class DragListener extends MouseMovableView.MouseMovableListener {

  public final MousePadView mousePadView;

  public DragListener(MousePadView mousePadView) {
    this.mousePadView = mousePadView;
  }

  @Override
  public void onDown() {
    mousePadView.startLeft = MousePadView.getMovableView(mousePadView).getLeft();
    mousePadView.startTop = MousePadView.getMovableView(mousePadView).getTop();
  }

  @Override
  public void onMove(float x, float y) {
    MousePadView.moveTo(mousePadView, mousePadView.startLeft + x, mousePadView.startTop + y);
  }
}
