package unnamed;

/**
 * Sends a storage dialog's choice to a save-image download task. Cancelling does nothing.
 */
public class ListenerAdapter implements StorageDialog.DialogCallback {
    public final SaveImageLocationCallback downloadUrlTask;

    public ListenerAdapter(SaveImageLocationCallback downloadUrlTask2) {
        this.downloadUrlTask = downloadUrlTask2;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLocationSelected(CloudFile.StorageLocation location) {
        // A local location starts a device download of the task's url under the suggested name and
        // MIME type, with a permission check.
        DownloadManager.getDeviceDownloads(this.downloadUrlTask.downloadManager).downloadWithPermission(this.downloadUrlTask.activity, this.downloadUrlTask.callback, this.downloadUrlTask.suggestedName, this.downloadUrlTask.url, this.downloadUrlTask.mimeType, location);
    }

    @Override
    public void onProviderSelected(CloudFile.CloudProvider provider) {
        // A cloud provider is recorded as pending for the url, then the url is reported as handled
        // at once.
        DownloadManager.setPendingType(this.downloadUrlTask.downloadManager, this.downloadUrlTask.url, provider);
        this.downloadUrlTask.callback.onHandled(this.downloadUrlTask.url);
    }

}
