/*
 * Front door for browser downloads. It routes each task either to the on-device DownloadController
 * or to CloudDownloads, using whether the task's cloud provider is UNKNOWN. Both controllers
 * report progress through notifyListeners, which fans events out to every registered
 * DownloadListener. A provider chosen for a filename can be staged with putPendingType and is
 * consumed by the next showDownloadPrompt for that same filename. Task records are looked up
 * through the DownloadDao instance selected by DownloadDao.isCloudsMode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import org.chromium.base.ObserverList;

public class DownloadManager {
    public static final String LOGTAG = "";

    public final DownloadController deviceDownloads;
    public final CloudDownloads cloudDownloads;

    public final ObserverList<DownloadListener> mListeners = new ObserverList<>();

    // Cloud provider chosen for a filename, applied at the next download prompt for that filename
    public final ArrayMap<String, CloudFile.CloudProvider> pendingTypes = new ArrayMap<>();

    public DownloadManager(Context context) {
        // Both controllers receive the same callback, so listeners see device and cloud events in
        // a single stream.
        deviceDownloads = new DownloadController(context, DownloadManager.this::notifyListeners);
        cloudDownloads = new CloudDownloads(context, DownloadManager.this::notifyListeners);
    }

    /**
     * Derives a filename and hands it, with the URL and length, to SaveImageLocationCallback. The
     * last path segment is used first, and the host is the fallback when that segment is missing
     * or empty. A name that has no dot gets ".png" passed to LogUtil2.append. A null or empty URL
     * yields "download.png".
     */
    public void downloadUrl(Activity activity, PuffinPage page,
                            String url, long contentLength) {
        String filename = null;

        if (url != null && url.length() != 0) {
            Uri uri = Uri.parse(url);
            filename = uri.getLastPathSegment();
            if (filename == null || filename.length() == 0) {
                filename = uri.getHost();
            }
        }

        if (filename != null) {
            if (filename.lastIndexOf(".") == -1) {
                filename = LogUtil2.append(filename, ".png");
            }
        } else {
            filename = "download.png";
        }

        // The fourth argument is true for any URL that begins with "http", so both http and https
        // URLs match.
        new SaveImageLocationCallback(this, activity,
            filename, url != null && url.startsWith("http"),
            page, url, contentLength).execute();
    }

    /**
     * Builds a CloudFile from the page and request data, using the page id as a string. It then
     * either refuses the download, starts a cloud download directly, or asks the user where to
     * save.
     */
    public void showDownloadPrompt(Activity activity, PuffinPage page,
                                   String url, String filename, String mimetype,
                                   String cookie, String userAgent, String referrer,
                                   long contentLength, String charset, int contentDispositionType) {
        CloudFile cloudFile = new CloudFile(
            Integer.toString(page.getPageId()), filename, url,
            referrer, filename, mimetype, cookie,
            contentLength, charset, contentDispositionType, page.isIncognito());
        LogUtil2.debug("onDownloadPrompt parameter=", cloudFile);

        FeatureFlags featureFlags = LemonUtilities.getSharedInstance();

        // When the shared feature flags are disabled, only a "not supported" dialog is shown and
        // no download state is touched.
        if (!featureFlags.isEnabled()) {
            new ThemedAlertDialogBuilder(activity)
                .setTitle(R.string.tv_dialog_not_supported_title)
                .setMessage(R.string.tv_dialog_download_not_supported_description)
                .setPositiveButton(R.string.alert_dialog_ok, new NoOpDialogClickListener(DownloadManager.this))
                .show();
        } else {
            // A staged provider is removed as it is read, so it applies to exactly one prompt for
            // that filename.
            final CloudFile.CloudProvider pendingType = pendingTypes.get(filename);
            if (pendingType != null) {
                pendingTypes.remove(filename);
                cloudFile.provider = pendingType;
            }

            // A cloud download starts without a dialog only when the debug flag is set and the
            // provider is known. In every other case the location dialog is shown, and its
            // PurchaseCallback continues the flow.
            if (featureFlags.isDebug() && cloudFile.provider != CloudFile.CloudProvider.UNKNOWN) {
                cloudDownloads.startDownload(cloudFile, cloudFile.provider, page);

            } else {
                DownloadLocationDialog purchaseDialog = new DownloadLocationDialog(activity, cloudFile.filename, true,
                    new PurchaseCallback(DownloadManager.this,
                        cloudFile, page, activity));
                purchaseDialog.show();
            }
        }
    }

    /**
     * Removes the task record first and then cancels the task only if it had not completed. A
     * completed task just loses its record. An id with no record is ignored.
     */
    public void deleteTask(int id) {
        boolean isCloudsMode = DownloadDao.isCloudsMode(id);

        DownloadDao dao = DownloadDao.getInstance(isCloudsMode);

        DownloadInfo task = dao.getTask(id);
        if (task == null) return;

        dao.removeTask(id);

        TaskStatus status = task.state;
        boolean isCloud = task.provider != CloudFile.CloudProvider.UNKNOWN;

        if (status != TaskStatus.COMPLETE) {
            if (isCloud) {
                cloudDownloads.cancelDownload(task.id);
            } else {
                deviceDownloads.cancelDownload(task.id);
            }
        }
    }

    /**
     * Opens a finished file through the controller that owns it: cloud when a provider is set,
     * otherwise device. An unknown id does nothing.
     */
    public void openDownload(int id) {
        boolean isCloudsMode = DownloadDao.isCloudsMode(id);

        DownloadDao dao = DownloadDao.getInstance(isCloudsMode);

        DownloadInfo task = dao.getTask(id);

        if (task == null) return;

        boolean isCloud = task.provider != CloudFile.CloudProvider.UNKNOWN;
        if (isCloud) {
            cloudDownloads.openDownloadedFile(task);
        } else {
            deviceDownloads.openDownloadedFile(task);
        }
    }

    /**
     * Null filters fetch every task id from the chosen DAO. Each id is cancelled on both
     * controllers, because the provider is not checked here.
     */
    public void removeAllTasks(boolean isCloudsMode) {
        DownloadDao dao = DownloadDao.getInstance(isCloudsMode);

        for (Long id : dao.getTaskIds((CloudFile.StorageLocation) null, (CloudFile.CloudProvider) null)) {
            deviceDownloads.cancelDownload(id);
            cloudDownloads.cancelDownload(id);
        }
    }

    /**
     * Each filter cancels only on its own side: storage-location matches on the device controller
     * and provider matches on the cloud controller. When both filters are null, nothing happens.
     */
    public void removeTasksByFilter(boolean isCloudsMode,
                                    @Nullable CloudFile.StorageLocation storageLocation,
                                    @Nullable CloudFile.CloudProvider cloudProvider) {
        DownloadDao dao = DownloadDao.getInstance(isCloudsMode);

        if (storageLocation != null) {
            for (Long id : dao.getTaskIds(storageLocation, null)) {
                deviceDownloads.cancelDownload(id);
            }
        }

        if (cloudProvider != null) {
            for (Long id : dao.getTaskIds(null, cloudProvider)) {
                cloudDownloads.cancelDownload(id);

            }
        }
    }

    /**
     * Returns false unless the bundle carries "cloudProvider". Otherwise it rebuilds a minimal
     * task from the stored ordinals and strings and opens it through CloudDownloads, whatever the
     * provider is. A missing "state" key reads as ordinal 0, because Bundle.getInt defaults to 0.
     */
    public boolean restoreTask(Bundle bundle) {

        if (bundle == null || !bundle.containsKey("cloudProvider")) {
            return false;
        }

        DownloadInfo task = new DownloadInfo();
        task.state = TaskStatus.fromOrdinal(bundle.getInt("state"));
        task.provider = CloudFile.CloudProvider.fromOrdinal(bundle.getInt("cloudProvider"));
        task.path = bundle.getString("path");
        task.filename = bundle.getString("filename");

        return cloudDownloads.openDownloadedFile(task);
    }

    public final void notifyListeners(DownloadEvent event) {
        for (DownloadListener listener : mListeners) {
            listener.onDownloadUpdate(event);
        }
    }


    public interface DownloadListener {
        void onDownloadUpdate(DownloadEvent event);
    }

    /**
     * Static accessors that take the manager explicitly, so code holding only a manager reference
     * can reach the controllers and the pending map.
     */
    public static DownloadController getDeviceDownloads(DownloadManager manager) {
        return manager.deviceDownloads;
    }

    public static CloudDownloads getCloudDownloads(DownloadManager manager) {
        return manager.cloudDownloads;
    }

    /**
     * A later put for the same filename replaces the earlier provider before it is consumed.
     */
    public static void putPendingType(DownloadManager manager, String filename, CloudFile.CloudProvider provider) {
        manager.pendingTypes.put(filename, provider);
    }
}
