/*
 * Controls downloads by starting the download service with intents that name an action plus a row
 * id or a tag. It also keeps a local database of queued requests. enqueueRequest first stores the
 * request's JSON and the current time, then sends the new row id with the intent. Later pause,
 * resume and delete calls identify a download by that id. close releases the database helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;

import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import java.io.Closeable;

public class DownloadServiceClient implements Closeable {

    public final Context mContext;
    public final DownloadDatabase dbHelper;

    static {
        DownloadServiceClient.class.getCanonicalName();
    }

    public DownloadServiceClient(Context context) {
        this.mContext = context;
        this.dbHelper = new DownloadDatabase(this.mContext);
    }

    /**
     * Delete, pause and resume differ only in the action string. Each one starts the service with
     * a row id returned by enqueueRequest.
     */
    public void deleteRequest(long id) {
        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("deleteDownloadRequest");
        intent.putExtra("id", id);
        this.mContext.startService(intent);
    }

    public void pauseRequest(long id) {
        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("pauseDownloadRequest");
        intent.putExtra("id", id);
        this.mContext.startService(intent);
    }

    public void resumeRequest(long id) {
        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("resumeDownloadRequest");
        intent.putExtra("id", id);
        this.mContext.startService(intent);
    }

    /**
     * Starts the service only when the database reports interrupted downloads; with none, nothing
     * is started. This is the only command sent with startForegroundService, so the platform
     * expects the service to enter the foreground soon after it starts.
     */
    public void resumeInterruptedDownloads() {
        if (this.dbHelper.getInterruptedDownloads().isEmpty()) {
            return;
        }

        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("resumeInterruptedDownload");
        ContextCompat.startForegroundService(this.mContext, intent);
    }

    public long enqueueRequest(PuffinDownloadRequest request) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("request", request.toJson());
        values.put("time", System.currentTimeMillis());
        // The generated row id becomes the download's id. SQLiteDatabase.insert returns -1 when
        // the row cannot be written, and that value is then sent to the service and returned.
        long id = db.insert("downloads", null, values);

        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("enqueueDownloadRequest");
        intent.putExtra("id", id);
        intent.putExtra("request", request);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.mContext.startService(intent);

        return id;
    }

    @Override
    public void close() {
        this.dbHelper.close();
    }

    /**
     * Cancels by tag rather than by row id.
     */
    public void cancelResumableRequest(String tag) {
        Intent intent = new Intent(this.mContext, PuffinDownloadService.class);
        intent.setAction("cancelResumableDownloadRequest");
        intent.putExtra("tag", tag);
        this.mContext.startService(intent);
    }
}
