package unnamed;

import android.app.Activity;

import com.fenvoro.webappstore.ReportInvitedInstallationActivity;

import org.chromium.base.ThreadUtils;

import rx.SingleSubscriber;

/**
 * Receives the inviter's name of a verified invitation (null when not verified) and then opens the
 * report screen.
 */
public class VerifyCallback extends SingleSubscriber<Object> {

    public final Activity context;
    public final String apiBase;
    public final String linkId;

    public VerifyCallback(Activity context, String apiBase, String linkId) {
        this.context = context;
        this.apiBase = apiBase;
        this.linkId = linkId;
    }

    @Override
    public void onSuccess(Object inviteSenderName) {
        if (inviteSenderName == null || context == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> ReportInvitedInstallationActivity.launch(context, apiBase, linkId,
                (String) inviteSenderName));
    }

    @Override
    public void onError(Throwable error) {
    }
}
