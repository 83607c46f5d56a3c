/*
 * Handles the outcome of a DownloadLocationDialog for one CloudFile on a page. A chosen cloud
 * provider starts a cloud download; a chosen storage location is stored on the request before the
 * device downloads process its data URL; a cancel answers the page's download prompt for the
 * request id with "CANCEL".
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvoro.lemonade.PuffinPage;

public class PurchaseCallback implements DownloadLocationDialog.DialogCallback {

    @NonNull public final DownloadManager downloadManager;
    @NonNull public final CloudFile request;
    @NonNull public final PuffinPage page;
    @NonNull public final Activity activity;

    public PurchaseCallback(@NonNull DownloadManager downloadManager, @NonNull CloudFile request,
                     @NonNull PuffinPage page, @NonNull Activity activity) {
        this.downloadManager = downloadManager;
        this.request = request;
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable CloudFile.CloudProvider cloudProvider) {
        DownloadManager.getCloudDownloads(downloadManager).startDownload(request, cloudProvider, page);
    }

    @Override
    public void onResponse(CloudFile.StorageLocation storage) {
        // Storage must be set first, because processDataUrl receives this same request object.
        request.storage = storage;
        DownloadManager.getDeviceDownloads(downloadManager).processDataUrl(request, page, activity);
    }

    @Override
    public void onCancel() {
        page.respondDownloadPrompt(request.id, "CANCEL");
    }

}
