/*
 * A tutorial page that passes context and listener to MouseTutorialPageView and supplies only the
 * view_welcome_tutorial_adblock layout.
 */
package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

public class WelcomeTutorialAdblockView extends MouseTutorialPageView {

    public WelcomeTutorialAdblockView(Context context, MouseTutorialPageView.TutorialListener listener) {
        super(context, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_welcome_tutorial_adblock;
    }

}
