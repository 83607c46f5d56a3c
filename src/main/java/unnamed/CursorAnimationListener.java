/*
 * Runs when the cursor animation ends and ignores start and repeat events. It removes the
 * temporary cursor view from the mouse pad's root layout. If right click is enabled and the pad
 * has not been released, it also shows the right-click cursor icon, sets right-click mode and
 * clears the pad action.
 */
package unnamed;

import android.view.animation.Animation;

import com.fenvoro.puffinCloudappsPaid.R;

public class CursorAnimationListener implements Animation.AnimationListener {
    public final CursorDragListener dragListener;

    public CursorAnimationListener(CursorDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The temporary cursor is removed on every end event, before the right-click check.
        MousePadView.getRootLayout(dragListener.mousePadView).removeView(MousePadView.getTemporaryCursor(dragListener.mousePadView));
        MousePadView padView = dragListener.mousePadView;
        // Both conditions are needed: once the pad is released, the normal cursor and action stay
        // as they are.
        if (padView.rightClickEnabled && !padView.released) {
            MousePadView.getCursorImage(dragListener.mousePadView).setImageResource(R.drawable.icon_cursor_right_click);
            MousePadView padView1 = dragListener.mousePadView;
            padView1.rightClickMode = true;
            MousePadView.setPadAction(padView1, (PadAction) null);
        }
    }
}
