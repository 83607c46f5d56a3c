package unnamed;

import android.content.Context;
import android.view.View;

import com.fenvoro.app.tutorials.MouseTutorialDialog;

/**
 * Host of the mouse tutorial pages: finishing records that the tutorial was seen (so the mouse
 * button opens the pad directly from then on) and closes the dialog.
 */
public class TutorialFinishListener implements MouseTutorialPageView.TutorialListener {
    public final MouseTutorialDialog dialog;
    public final Context context;

    public TutorialFinishListener(MouseTutorialDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onTutorialFinished() {
        AppSettings.preferences.setMouseTutorial(false);
        dialog.dismiss();
    }

    @Override
    public void setNextVisible(boolean visible) {
        dialog.mNextBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
