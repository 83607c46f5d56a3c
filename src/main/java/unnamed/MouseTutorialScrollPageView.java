package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Last mouse tutorial page: shows the scroll gesture; its done button ends the tutorial.
 */
public class MouseTutorialScrollPageView extends MouseTutorialPageView {

    public MouseTutorialScrollPageView(Context context, TutorialListener listener) {
        super(context, listener);
        findViewById(R.id.mouse_tutorial_done).setOnClickListener(new TutorialDoneClickListener(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_mouse_tutorial_scroll;
    }
}
