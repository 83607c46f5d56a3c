package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * A mouse tutorial page that differs from its base only in the layout resource it inflates.
 */
public class WelcomeTutorialView extends MouseTutorialPageView {
    public WelcomeTutorialView(Context context, MouseTutorialPageView.TutorialListener listener) {
        super(context, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_welcome_tutorial_safe;
    }
}
