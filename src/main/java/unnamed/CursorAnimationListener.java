package unnamed;

import android.view.animation.Animation;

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
        MousePadView.getContainer(dragListener.padView).removeView(MousePadView.getOverlayView(dragListener.padView));
        MousePadView padView = dragListener.padView;
        if (padView.rightClickEnabled && !padView.released) {
            MousePadView.getCursorImage(dragListener.padView).setImageResource(CursorDrawables.icon_cursor_right_click);
            MousePadView padView1 = dragListener.padView;
            padView1.rightClickMode = true;
            MousePadView.setPadAction(padView1, (PadAction) null);
        }
    }
}
