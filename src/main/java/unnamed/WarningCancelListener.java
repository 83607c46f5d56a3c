package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class WarningCancelListener implements DialogInterface.OnCancelListener {
    public final MediaSessionManager.WarningActivity warningActivity;

    public WarningCancelListener(MediaSessionManager.WarningActivity warningActivity) {
        this.warningActivity = warningActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Back or a touch outside counts as a decline.
        MediaSessionManager.WarningActivity.deliverResult(warningActivity, false);
    }
}
