/*
 * When the warning dialog is dismissed, it reports a false result to the owning warning activity.
 * Every dismissal, however caused, delivers the same false result.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class WarningDismissListener implements DialogInterface.OnDismissListener {

    public final MediaSessionManager.WarningActivity activity;

    public WarningDismissListener(MediaSessionManager.WarningActivity warningActivity) {
        activity = warningActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MediaSessionManager.WarningActivity.deliverResult(activity, false);
    }
}
