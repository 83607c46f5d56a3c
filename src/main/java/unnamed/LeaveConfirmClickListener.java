package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" of the leave confirmation: the screen closes.
 */
public class LeaveConfirmClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public LeaveConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
