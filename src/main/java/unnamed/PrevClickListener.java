package unnamed;

import android.view.View;

import com.fenvoro.app.tutorials.WelcomeTutorialDialog;

/**
 * Goes back one page; on the first page, where the button reads "exit", it closes the dialog.
 */
public class PrevClickListener implements View.OnClickListener {
    public final WelcomeTutorialDialog dialog;

    public PrevClickListener(WelcomeTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int position = dialog.mViewPager.getCurrentItem();
        if (position == 0) {
            dialog.dismiss();
            return;
        }
        dialog.mViewPager.setCurrentItem(position - 1, true);
    }
}
