package unnamed;

import android.view.View;

import com.fenvoro.webappstore.ReportInvitedInstallationActivity;

public class SubmitClickListener implements View.OnClickListener {

    public final ReportInvitedInstallationActivity activity;

    public SubmitClickListener(ReportInvitedInstallationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportInvitedInstallationActivity.submitReport(activity);
    }
}
