package unnamed;

import android.widget.Toast;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.webappstore.ReportInvitedInstallationActivity;

import org.chromium.base.ThreadUtils;

import rx.SingleSubscriber;

/**
 * Receives whether the server took the report: on success the report screen closes.
 */
public class ReportCallback extends SingleSubscriber<Object> {

    public final ReportInvitedInstallationActivity activity;

    public ReportCallback(ReportInvitedInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object success) {
        ThreadUtils.runOnUiThread(() -> {
            if (Boolean.TRUE.equals(success)) {
                Toast.makeText(activity, R.string.report_invited_installation_succeeded, Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.report_invited_installation_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        ThreadUtils.runOnUiThread(() ->
                Toast.makeText(activity, R.string.report_invited_installation_failed, Toast.LENGTH_LONG).show());
    }
}
