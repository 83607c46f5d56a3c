package unnamed;

import android.view.View;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * Next is disabled until the move settles (onPageScrollStateChanged enables it again). On the fast
 * page the rocket is launched first and the move follows its flight; the last page finishes.
 */
public class NextClickListener implements View.OnClickListener {
    public final WelcomeTutorialDialog dialog;

    public NextClickListener(WelcomeTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int position = dialog.mViewPager.getCurrentItem();
        if (position == WelcomeTutorialDialog.getFastPageIndex(dialog)) {
            dialog.mNextBtn.setEnabled(false);
            WelcomeTutorialDialog.launchRocket(dialog);
            return;
        }
        if (position == WelcomeTutorialDialog.getPages(dialog).size() - 1) {
            dialog.onTutorialFinished();
            return;
        }
        dialog.mNextBtn.setEnabled(false);
        dialog.mViewPager.setCurrentItem(position + 1, true);
    }
}
