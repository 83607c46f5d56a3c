package unnamed;

import android.content.Context;
import android.view.View;

import com.fenvoro.app.tutorials.CoachMarkDialog;

/**
 * The coach mark points at the menu button: tapping it there closes the coach mark and opens the
 * menu, as the menu key does.
 */
public class CoachMenuClickListener implements View.OnClickListener {
    public final CoachMarkDialog dialog;
    public final Context context;

    public CoachMenuClickListener(CoachMarkDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ScopeHolder.get(context).dispatcher.post(new MenuKeyEvent());
    }
}
