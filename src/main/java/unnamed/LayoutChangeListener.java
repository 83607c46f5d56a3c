package unnamed;

import android.view.View;

import com.fenvoro.app.MultiTabActivity;

/**
 * Reports layout changes of the activity's global view.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final MultiTabActivity activity;

    public LayoutChangeListener(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.onGlobalViewLayout(right - left, bottom - top);
    }
}
