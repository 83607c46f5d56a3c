/*
 * Tutorial page that keeps the MouseTutorialPageView behavior and supplies only the saving welcome
 * layout through getLayoutResId.
 */
package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

public class WelcomeSavingTutorialView extends MouseTutorialPageView {
    public WelcomeSavingTutorialView(Context context, MouseTutorialPageView.TutorialListener tutorialListener) {
        super(context, tutorialListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_welcome_tutorial_saving;
    }
}
