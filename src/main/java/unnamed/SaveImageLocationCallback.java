package unnamed;

import android.app.Activity;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Saves an image of a page: asks where it goes, then has the download controller save it there.
 * Only device storage is offered, as the page's engine writes the image to a local file.
 */
public class SaveImageLocationCallback implements DownloadLocationDialog.DialogCallback {
    public final DownloadManager downloadManager;
    public final Activity activity;
    public final String suggestedName;
    public final PuffinPage page;
    public final String url;
    public final long imageId;

    public SaveImageLocationCallback(DownloadManager downloadManager, Activity activity, String suggestedName, boolean isHttp,
            PuffinPage page, String url, long imageId) {
        this.downloadManager = downloadManager;
        this.activity = activity;
        this.suggestedName = suggestedName;
        this.page = page;
        this.url = url;
        this.imageId = imageId;
    }

    public void execute() {
        new DownloadLocationDialog(activity, suggestedName, false, this).show();
    }

    @Override
    public void onResponse(CloudFile.StorageLocation storage) {
        DownloadManager.getDeviceDownloads(downloadManager)
                .downloadWithPermission(activity, page, suggestedName, url, imageId, storage);
    }

    @Override
    public void onSuccess(CloudFile.CloudProvider cloudProvider) {
    }

    @Override
    public void onCancel() {
    }
}
