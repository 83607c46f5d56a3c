/*
 * A click on whichever dialog button it is attached to delivers true to the stored
 * WarningActivity; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class WarningAcceptListener implements DialogInterface.OnClickListener {
    public final MediaSessionManager.WarningActivity warningActivity;

    public WarningAcceptListener(MediaSessionManager.WarningActivity warningActivity) {
        this.warningActivity = warningActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int value) {
        MediaSessionManager.WarningActivity.deliverResult(warningActivity, true);
    }
}
