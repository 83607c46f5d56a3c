/*
 * Routes download broadcasts by their "eventName" extra. "didUpdate" saves progress and reports a
 * DownloadEvent, "willResumeInterrupted" starts tracking a resumed request, and "willRemove" drops
 * a download. Every branch casts mDelegate to DownloadController, so the delegate passed in must
 * be one. A missing or unknown event name is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;

/**
 * Receives download manager broadcasts and forwards them to the DownloadController.
 */
public class DownloadEventReceiver extends BroadcastReceiver {
    public final DownloadDelegate mDelegate;

    static {
        DownloadEventReceiver.class.getCanonicalName();
    }

    /**
     * Marker type with no methods; the receiver reaches the controller only by casting.
     */
    interface DownloadDelegate{

    }

    public DownloadEventReceiver(DownloadDelegate delegate){
        this.mDelegate = delegate;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String eventName = intent.getStringExtra("eventName");
        if (eventName == null)
            return;

        if (eventName.equals("didUpdate")) {
            // -1 marks a missing id; the size extras also default to -1 when absent.
            long downloadId = intent.getLongExtra("downloadId", -1);
            long current = intent.getLongExtra("currentSize", -1);
            long total = intent.getLongExtra("totalSize", -1);
            // A missing "state" extra falls back to UNKNOWN's ordinal.
            TaskStatus status = TaskStatus.fromOrdinal(intent.getIntExtra("state", TaskStatus.UNKNOWN.ordinal()));

            if (downloadId == -1) {
                return;
            }
            DownloadController controller = ((DownloadController)mDelegate);
            // Updates for ids not in activeDownloads are dropped without touching storage or
            // showing anything.
            if (controller.activeDownloads.containsKey(downloadId)) {
                // calculate progress
                int progress = 0;
                if (total > 0) {
                    // Example: current 512 and total 2048 give 0.25 × 100 = 25. An unknown total
                    // (0 or -1) leaves progress at 0.
                    progress = (int)((double)current / (double) total * 100);
                }

                // Get the download entry
                DownloadController.DownloadEntry entry = controller.activeDownloads.get(downloadId);
                // secondaryStorage picks which DownloadDao instance holds the record and is also
                // sent as the event's private flag.
                boolean isPrivate = entry.secondaryStorage;
                DownloadInfo downloadInfo = entry.info;

                // The stored progress is updated before listeners hear of it, so the record
                // already holds the new sizes and status.
                DownloadDao.getInstance(isPrivate).updateProgress(downloadInfo.id, current, total, status, null);

                // Broadcast the update
                controller.eventListener.onResult(
                        new DownloadEvent(
                                status,
                                String.valueOf(downloadInfo.id),
                                progress,
                                current,
                                total,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                isPrivate));

                // COMPLETE and FAILED each show a short toast; any other status only updates
                // storage and the listener.
                if (status == TaskStatus.COMPLETE) {
                    if (!isPrivate) {
                        // A MediaScanListener is created only for downloads that are not private.
                        new DownloadController.MediaScanListener(controller.mContext, downloadInfo.path, downloadInfo.mimeType);
                    }

                    Toast.makeText(controller.mContext, controller.mContext.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                } else if (status == TaskStatus.FAILED) {
                    Toast.makeText(controller.mContext, controller.mContext.getString(R.string.download_unsuccessful), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (eventName.equals("willResumeInterrupted")) {
            long downloadId = intent.getLongExtra("downloadId",-1);
            PuffinDownloadRequest request = intent.getParcelableExtra("request");

            // A resumed download is tracked only when it has both an id and a parcelled request.
            if (downloadId != -1 && request != null) {
                ((DownloadController)mDelegate).trackDownload(downloadId, request);
            }
        } else if (eventName.equals("willRemove")) {
            long downloadId = intent.getLongExtra("downloadId",-1);
            if (downloadId != -1) {
                ((DownloadController)mDelegate).removeDownload(downloadId);
            }
        }

    }


}
