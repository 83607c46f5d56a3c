/*
 * Keeps the mouse pad's size in step with the observed view. On a layout change it passes the new
 * width and height, but only when a pad exists and either dimension changed.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.MainView;

public class ControlLayoutChangeListener implements View.OnLayoutChangeListener {

    public final MainView mainView;

    public ControlLayoutChangeListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;

        // A pure move, such as left and right going from 0..100 to 10..110, keeps the same width
        // and makes no call.
        if (this.mainView.getMousePadView() != null &&
            ((width != oldRight - oldLeft) || (height != oldBottom - oldTop))) {
            this.mainView.getMousePadView().setSize(width, height);
        }
    }
}
