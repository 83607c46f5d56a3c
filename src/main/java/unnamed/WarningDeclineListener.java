package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class WarningDeclineListener implements DialogInterface.OnClickListener {
    public final MediaSessionManager.WarningActivity warningActivity;

    public WarningDeclineListener(MediaSessionManager.WarningActivity warningActivity) {
        this.warningActivity = warningActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The No button declines, so the pending action is dropped.
        MediaSessionManager.WarningActivity.deliverResult(warningActivity, false);
    }
}
