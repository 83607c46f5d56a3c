/*
 * Click handler that moves the tutorial's view pager back one page with smooth scrolling; on the
 * first page it does nothing.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.tutorials.MouseTutorialDialog;

public class PreviousPageClickListener implements View.OnClickListener {
    public final MouseTutorialDialog dialog;
    public PreviousPageClickListener(MouseTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int current = dialog.mViewPager.getCurrentItem();
        if (current > 0) {
            dialog.mViewPager.setCurrentItem(current - 1, true);
        }
    }
}
