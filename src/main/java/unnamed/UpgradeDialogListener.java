/*
 * Dialog-view listener. When the view is shown, it opens an upgrade-suggestion dialog that names
 * the given app version and gives its OK, Cancel and cancel handlers this listener. When the view
 * is hidden, it passes null to the activity class's setUpdateChecker for its activity.
 */
package unnamed;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.puffinCloudappsPaid.R;

public class UpgradeDialogListener implements WebDialogView.Listener {
    public final PuffinActivity activity;
    public final String appVersion;

    public UpgradeDialogListener(PuffinActivity activity, String appVersion) {
        this.activity = activity;
        this.appVersion = appVersion;
    }

    @Override
    public void onShown() {
        new ThemedAlertDialogBuilder(activity)
                .setTitle(R.string.suggestUpgrade_dialog_title)
                .setMessage(String.format(activity.getString(R.string.suggestUpgrade_dialog_body), appVersion))
                .setPositiveButton(R.string.alert_dialog_ok, new UpgradeConfirmListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new UpgradeDeclineListener(this))
                .setOnCancelListener(new UpgradeDialogCancelListener(this))
                .show();
    }

    @Override
    public void onHidden() {
        PuffinActivity.setUpdateChecker(activity, (WebDialogView) null);
    }
}
