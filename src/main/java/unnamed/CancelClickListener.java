package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "No" of the leave confirmation: the screen stays.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
