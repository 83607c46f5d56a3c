package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Downloads that the server saves to a cloud provider (Dropbox, Google Drive, OneDrive): it asks the
 * page's engine to do them, keeps their records, and shows their state and progress, which the
 * engine reports by URL, as notifications, one per URL, keeping the ids so they can all be
 * cancelled.
 */
public class CloudDownloads {
    public static final String CHANNEL_ID = "PuffinDownload";

    public final Context mContext;
    public final android.app.NotificationManager mNotificationManager;
    public final ArrayList<Integer> notificationIds = new ArrayList<>();
    public final DownloadEventListener eventListener;
    /** Running cloud downloads by URL. */
    public final Map<String, CloudDownload> downloads = new ArrayMap<>();

    public static class CloudDownload {
        public final CloudFile cloudFile;
        public final PuffinPage page;
        public final DownloadInfo info;

        public CloudDownload(CloudFile cloudFile, PuffinPage page, DownloadInfo info) {
            this.cloudFile = cloudFile;
            this.page = page;
            this.info = info;
        }
    }

    public CloudDownloads(Context context, DownloadEventListener eventListener) {
        mContext = context;
        this.eventListener = eventListener;
        mNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.start_downloading), android.app.NotificationManager.IMPORTANCE_LOW));
        }
    }

    public final int notificationIdOf(String url) {
        return NotificationIds.get(CHANNEL_ID, url.hashCode());
    }

    public final void show(String url, String title, String text) {
        int id = notificationIdOf(url);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(mContext, CHANNEL_ID) : new Notification.Builder(mContext);
        Notification notification = builder.setSmallIcon(R.drawable.ic_notification_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .build();
        mNotificationManager.notify(id, notification);
        if (!notificationIds.contains(id)) {
            notificationIds.add(id);
        }
    }

    /**
     * A download changed state: the label and message describe it.
     */
    public void recordEvent(String url, String label, String message, String filename, String mimeType) {
        show(url, filename, label + " " + message);
    }

    /**
     * Download progress: bytes so far and the current speed in bytes per second.
     */
    public void recordTiming(String url, long totalSize, float speed) {
        show(url, url, LemonUtilities.formatBytes(totalSize) + " (" + LemonUtilities.formatBytes((long) speed) + "/s)");
        CloudDownload download = downloads.get(url);
        if (download != null) {
            DownloadInfo info = download.info;
            DownloadDao.getInstance(download.cloudFile.isFolder).updateProgress(info.id, totalSize, null,
                    TaskStatus.IN_PROGRESS_TO_CLOUD_STORAGE, null);
            int progress = info.size > 0 ? (int) ((double) totalSize / (double) info.size * 100) : 0;
            eventListener.onResult(new DownloadEvent(TaskStatus.IN_PROGRESS_TO_CLOUD_STORAGE, String.valueOf(info.id),
                    progress, totalSize, info.size, null, null, null, null, null, null, null, null, null,
                    download.cloudFile.isFolder));
        }
    }

    /**
     * Has the page's engine save the file to the provider; the record keeps the provider.
     */
    public void startDownload(CloudFile cloudFile, CloudFile.CloudProvider provider, PuffinPage page) {
        cloudFile.provider = provider;
        DownloadInfo info = DownloadDao.getInstance(cloudFile.isFolder).insert(cloudFile,
                new File(cloudFile.filename), cloudFile.timestamp, System.currentTimeMillis(), page.getUserAgent());
        downloads.put(cloudFile.url, new CloudDownload(cloudFile, page, info));
        page.respondDownloadPrompt(cloudFile.id, CloudFile.CloudProvider.keyOf(provider));
        eventListener.onResult(new DownloadEvent(TaskStatus.START, String.valueOf(info.id), 0, 0L, 0L, null, null,
                null, null, null, null, null, null, null, cloudFile.isFolder));
    }

    public void cancelDownload(long id) {
        for (Map.Entry<String, CloudDownload> entry : downloads.entrySet()) {
            CloudDownload download = entry.getValue();
            if (download.info.id == id) {
                download.page.respondDownloadPrompt(download.cloudFile.id, "CANCEL");
                int notificationId = notificationIdOf(entry.getKey());
                mNotificationManager.cancel(notificationId);
                notificationIds.remove(Integer.valueOf(notificationId));
                downloads.remove(entry.getKey());
                return;
            }
        }
    }

    /**
     * A file saved to a cloud provider is opened in the provider's app; false when it is not
     * installed.
     */
    public boolean openDownloadedFile(DownloadInfo task) {
        String packageName;
        switch (task.provider) {
            case DROPBOX:
                packageName = "com.dropbox.android";
                break;
            case GOOGLE_DRIVE:
                packageName = "com.google.android.apps.docs";
                break;
            case ONEDRIVE:
                packageName = "com.microsoft.skydrive";
                break;
            default:
                return false;
        }
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return true;
    }

    /**
     * A new session starts: notifications of the old one are stale.
     */
    public void onConnectionReady() {
        for (Integer id : notificationIds) {
            mNotificationManager.cancel(id.intValue());
        }
        notificationIds.clear();
    }
}
