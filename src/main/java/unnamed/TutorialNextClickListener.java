package unnamed;

import android.view.View;

import com.fenvoro.app.tutorials.MouseTutorialDialog;

public class TutorialNextClickListener implements View.OnClickListener {
    public final MouseTutorialDialog dialog;

    public TutorialNextClickListener(MouseTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int current = dialog.mViewPager.getCurrentItem();
        if (current < dialog.mViewPager.getAdapter().getCount() - 1) {
            dialog.mViewPager.setCurrentItem(current + 1, true);
        }
    }
}
