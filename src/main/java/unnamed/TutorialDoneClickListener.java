package unnamed;

import android.view.View;

public class TutorialDoneClickListener implements View.OnClickListener {
    public final MouseTutorialPageView page;

    public TutorialDoneClickListener(MouseTutorialPageView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.mListener.onTutorialFinished();
    }
}
