/*
 * Toggles the theater coach mark on a click. If the dialog already shows the theater coach, the
 * click dismisses the dialog. Otherwise it asks the dialog to show the theater coach.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.tutorials.CoachMarkDialog;

public class CoachMarkClickListener implements View.OnClickListener {
    public final com.fenvoro.app.tutorials.CoachMarkDialog dialog;

    public CoachMarkClickListener(com.fenvoro.app.tutorials.CoachMarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CoachMarkDialog.isTheaterShown(dialog)) {
            dialog.dismiss();
            return;
        }

        CoachMarkDialog.showTheaterCoach(dialog);
    }
}
