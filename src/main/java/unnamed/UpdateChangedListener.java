package unnamed;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Listener of the forced-update web dialog: the prompt can only be confirmed, which closes the
 * activity.
 */
public class UpdateChangedListener implements WebDialogView.Listener {
    public final PuffinActivity activity;
    public final String appVersion;

    public UpdateChangedListener(PuffinActivity activity, String appVersion) {
        this.activity = activity;
        this.appVersion = appVersion;
    }

    @Override
    public void onShown() {
        new ThemedAlertDialogBuilder(activity)
                .setTitle(R.string.requireUpgrade_dialog_title)
                .setMessage(String.format(activity.getString(R.string.requireUpgrade_dialog_body), appVersion))
                .setCancelable(false)
                .setPositiveButton(R.string.alert_dialog_ok, new UpdateRequiredOkListener(this))
                .show();
    }

    @Override
    public void onHidden() {
        PuffinActivity.setUpdateChecker(activity, (WebDialogView) null);
    }
}
