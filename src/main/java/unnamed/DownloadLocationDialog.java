package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks where a download goes: to this device, to the storage card (when there is one), or, when
 * offered, to a cloud provider. The answer goes to the callback; dismissing the dialog cancels.
 */
public class DownloadLocationDialog {

    public interface DialogCallback {
        void onSuccess(CloudFile.CloudProvider cloudProvider);

        void onResponse(CloudFile.StorageLocation storage);

        void onCancel();
    }

    public final Activity activity;
    public final String filename;
    public final boolean offerCloudProviders;
    public final DialogCallback callback;

    public DownloadLocationDialog(Activity activity, String filename, boolean offerCloudProviders,
            DialogCallback callback) {
        this.activity = activity;
        this.filename = filename;
        this.offerCloudProviders = offerCloudProviders;
        this.callback = callback;
    }

    public void show() {
        final List<Object> targets = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        targets.add(CloudFile.StorageLocation.SHARED_STORAGE);
        labels.add(activity.getString(R.string.download_to_device));
        if (LemonUtilities.getStoragePath() != null) {
            targets.add(CloudFile.StorageLocation.SD_CARD);
            labels.add(activity.getString(R.string.download_to_sd_card));
        }
        if (offerCloudProviders) {
            for (CloudFile.CloudProvider provider : CloudFile.CloudProvider.values()) {
                if (provider != CloudFile.CloudProvider.UNKNOWN) {
                    targets.add(provider);
                    labels.add(provider.name);
                }
            }
        }
        new ThemedAlertDialogBuilder(activity)
                .setTitle(filename)
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object target = targets.get(which);
                        if (target instanceof CloudFile.CloudProvider) {
                            callback.onSuccess((CloudFile.CloudProvider) target);
                        } else {
                            callback.onResponse((CloudFile.StorageLocation) target);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
