package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;

import java.util.ArrayList;

/**
 * The downloads table of PuffinDownloadService: a row per download that was enqueued and has not
 * completed or been deleted, with its request (JSON), enqueue time and progress.
 */
public class DownloadDatabase extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"_id", "request", "time", "start", "size", "etag"};

    public DownloadDatabase(Context context) {
        super(context, "puffin_downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, request TEXT, "
                + "time INTEGER, start INTEGER NOT NULL DEFAULT 0, size INTEGER NOT NULL DEFAULT -1, etag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A null etag keeps the stored one. */
    public void updateProgress(long id, long currentSize, long totalSize, String etag) {
        ContentValues values = new ContentValues();
        values.put("start", currentSize);
        values.put("size", totalSize);
        if (etag != null) {
            values.put("etag", etag);
        }
        getWritableDatabase().update("downloads", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void removeEntry(long id) {
        getWritableDatabase().delete("downloads", "_id = ?", new String[]{String.valueOf(id)});
    }

    public Iterable<DownloadEntry> getAllEntries() {
        return queryEntries(getReadableDatabase(), null, null);
    }

    /** Rows that can be resumed: those that still hold a request. */
    public ArrayList<DownloadEntry> getInterruptedDownloads() {
        return queryEntries(getReadableDatabase(), "request IS NOT NULL", null);
    }

    /** Entries in row order; a request that does not parse comes back as null. */
    public ArrayList<DownloadEntry> queryEntries(SQLiteDatabase db, String selection, String[] selectionArgs) {
        ArrayList<DownloadEntry> entries = new ArrayList<>();
        try (Cursor c = db.query("downloads", COLUMNS, selection, selectionArgs, null, null, "_id")) {
            while (c.moveToNext()) {
                String json = c.getString(1);
                DownloadEntry entry = new DownloadEntry(c.getLong(0),
                        json == null ? null : PuffinDownloadRequest.fromJson(json));
                entry.startTime = c.getLong(2);
                entry.start = c.getLong(3);
                entry.size = c.getLong(4);
                entry.etag = c.getString(5);
                entries.add(entry);
            }
        }
        return entries;
    }
}
