/*
 * Saves one image from a page to a file on a background thread, then reports the outcome on the UI
 * thread. On success, it posts a completion notification and records the file in the download
 * store for the page's incognito mode. It also requests a media scan outside incognito, sends a
 * COMPLETE event and shows a toast. On failure, it posts an error alert through the download
 * controller's handler. The page to save from is the first argument to execute(), while the page
 * field supplies only the incognito flag.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.File;

public class SaveImageTask extends AsyncTask<PuffinPage, Integer, Boolean> {
    public final long imageId;
    public final File file;
    public final PuffinPage page;
    public final DownloadController downloadController;
    public final Activity activity;
    public final String fileName;
    public final String imageUrl;

    public SaveImageTask(DownloadController downloadController, long imageId, File file,
                         PuffinPage page, String fileName, String imageUrl, Activity activity) {
        this.downloadController = downloadController;
        this.imageId = imageId;
        this.file = file;
        this.page = page;
        this.fileName = fileName;
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground(PuffinPage... params) {
        // Only params[0] is used; running the task with no argument throws
        // ArrayIndexOutOfBoundsException.
        return params[0].saveImage(imageId, file.getAbsolutePath());
    }

    @Override
    public void onPostExecute(Boolean ret) {
        // ret is unboxed here, so a null result would throw NullPointerException.
        if (ret) {
            // One start time is shared by the notification and the stored record.
            long startTime = System.currentTimeMillis();
            // imageId is narrowed to int for the notification id, so ids above Integer.MAX_VALUE
            // wrap.
            DownloadNotifications
                    .buildCompleteNotification(DownloadController.getContext(downloadController), (int) imageId, file, page.isIncognito(),
                            startTime);
            String path = file.getAbsolutePath();
            boolean isIncognito = page.isIncognito();
            // The file's length after saving serves as both received and total bytes, so the
            // record reads as fully downloaded.
            long fileSize = file.length();
            DownloadInfo downloadInfo = DownloadDao.getInstance(isIncognito).insert(
                    DownloadController.getContext(downloadController), fileName, path,
                    imageUrl, "image/png",
                    fileSize, // received
                    fileSize, // total
                    startTime,
                    CloudFile.CloudProvider.UNKNOWN /* provider */);

            if (!isIncognito) {
                // The listener is not kept, so anything it does must start from its constructor.
                new DownloadController.MediaScanListener(DownloadController.getContext(downloadController), path, "image/png");
            }

            // The event carries the database row id as a string, not imageId.
            DownloadController.getEventListener(downloadController).onResult(new DownloadEvent(TaskStatus.COMPLETE,
                    String.valueOf(downloadInfo.id), 0, fileSize, fileSize, null, fileName,
                    path, imageUrl,
                    null, "image/png", null,
                    null, null, isIncognito));

            Toast.makeText(activity, activity.getString(R.string.download_complete), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Message is the localized cannot-save text, a space and the file name, e.g. "...
            // photo.png".
            String errMsg = DownloadController.getContext(downloadController).getString(R.string.cannot_save_image) + " " + fileName;
            String title = DownloadController.getContext(downloadController).getString(R.string.error);
            DownloadController.getHandler(downloadController).post(new TitledAlertRunnable(this, title, errMsg));
        }
    }

}
