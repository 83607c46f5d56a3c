package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.fenvoro.lemonade.LemonUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of downloads the user sees (the start page's downloads), one record per download. There
 * are two stores: the normal one, kept in a file, and the private one of incognito pages, kept in
 * memory only. Private ids start at PRIVATE_ID_BASE, so an id tells its store (isCloudsMode).
 * <p>
 * The proxy a download was fetched through is kept with it (host, port) and given back in
 * DownloadInfo.referrer and DownloadInfo.lastModified, which DownloadController releases.
 */
public class DownloadDao extends SQLiteOpenHelper {
    public static final int PRIVATE_ID_BASE = 1000000000;

    /** Column order is read by position by the start page: 0 id, 1 name, 4 time, 5 total, 6 received, 10 mime. */
    public static final String[] columns = {"_id", "filename", "path", "url", "time", "total_size", "current_size",
            "state", "provider", "storage", "mime_type", "host", "port"};

    public static DownloadDao normal;
    public static DownloadDao secondary;

    public final boolean isPrivate;

    public DownloadDao(Context context, boolean isPrivate) {
        super(context, isPrivate ? null : "download_records.db", null, 1);
        this.isPrivate = isPrivate;
    }

    public static synchronized DownloadDao getInstance(boolean isPrivate) {
        Context context = LemonUtilities.sApplicationContext;
        if (isPrivate) {
            if (secondary == null) {
                secondary = new DownloadDao(context, true);
            }
            return secondary;
        }
        if (normal == null) {
            normal = new DownloadDao(context, false);
        }
        return normal;
    }

    /**
     * Whether the id belongs to the private store.
     */
    public static boolean isCloudsMode(long id) {
        return id >= PRIVATE_ID_BASE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, path TEXT, url TEXT,"
                + " time INTEGER, total_size INTEGER, current_size INTEGER, state INTEGER, provider INTEGER,"
                + " storage INTEGER, mime_type TEXT, host TEXT, port INTEGER)");
        if (isPrivate) {
            db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES ('downloads', ?)",
                    new Object[] {PRIVATE_ID_BASE - 1});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored path is the file's URI; decodePath turns it back into a file path.
     */
    public static String decodePath(String storedPath) {
        if (storedPath == null) {
            return "";
        }
        String path = Uri.parse(storedPath).getPath();
        return path == null ? "" : path;
    }

    public static String encodePath(File file) {
        return Uri.fromFile(file).toString();
    }

    public static String getStoredPath(Cursor c) {
        return c.getString(2);
    }

    public static String getSourceUrl(Cursor c) {
        return c.getString(3);
    }

    public static DownloadInfo toInfo(Cursor c) {
        DownloadInfo info = new DownloadInfo();
        info.id = c.getLong(0);
        info.filename = c.getString(1);
        info.path = decodePath(getStoredPath(c));
        info.url = getSourceUrl(c);
        info.lastModified = c.getLong(12);
        info.size = c.getLong(5);
        info.currentSize = c.getLong(6);
        info.state = TaskStatus.fromOrdinal(c.getInt(7));
        info.provider = CloudFile.CloudProvider.fromOrdinal(c.getInt(8));
        info.mimeType = c.getString(10);
        info.referrer = c.getString(11);
        return info;
    }

    public final DownloadInfo insert(ContentValues values) {
        long id = getWritableDatabase().insert("downloads", null, values);
        return getTask(id);
    }

    /**
     * A download about to be fetched to file; size is its length when known.
     */
    public DownloadInfo insert(CloudFile cloudFile, File file, long size, long time, String userAgent) {
        ContentValues values = new ContentValues();
        values.put("filename", file.getName());
        values.put("path", encodePath(file));
        values.put("url", cloudFile.url);
        values.put("time", time);
        values.put("total_size", size);
        values.put("current_size", 0L);
        values.put("state", TaskStatus.START.ordinal());
        values.put("provider", cloudFile.provider.ordinal());
        values.put("storage", cloudFile.storage.ordinal());
        values.put("mime_type", cloudFile.accountName);
        values.put("host", cloudFile.parentId);
        values.put("port", cloudFile.port);
        return insert(values);
    }

    /**
     * A file saved by other means than a fetch (a saved image); received == total means it is
     * complete.
     */
    public DownloadInfo insert(Context context, String filename, String path, String url, String mimeType,
            long received, long total, long time, CloudFile.CloudProvider provider) {
        ContentValues values = new ContentValues();
        values.put("filename", filename);
        values.put("path", encodePath(new File(path)));
        values.put("url", url);
        values.put("time", time);
        values.put("total_size", total);
        values.put("current_size", received);
        values.put("state", (received == total ? TaskStatus.COMPLETE : TaskStatus.IN_PROGRESS).ordinal());
        values.put("provider", provider.ordinal());
        values.put("storage", CloudFile.StorageLocation.UNKNOWN.ordinal());
        values.put("mime_type", mimeType);
        values.put("port", 0);
        return insert(values);
    }

    /**
     * Stores the progress and state of a download; a null total or path leaves that value as it is.
     */
    public void updateProgress(long id, long currentSize, Long totalSize, TaskStatus state, File path) {
        ContentValues values = new ContentValues();
        values.put("current_size", currentSize);
        if (totalSize != null) {
            values.put("total_size", totalSize);
        }
        values.put("state", state.ordinal());
        if (path != null) {
            values.put("filename", path.getName());
            values.put("path", encodePath(path));
        }
        getWritableDatabase().update("downloads", values, "_id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * The download of a file from url, or null when there is none.
     */
    public DownloadInfo findByFile(File file, String url) {
        Cursor c = getReadableDatabase().query("downloads", columns, "path = ? AND url = ?",
                new String[] {encodePath(file), url}, null, null, "_id DESC", "1");
        try {
            return c.moveToFirst() ? toInfo(c) : null;
        } finally {
            c.close();
        }
    }

    public DownloadInfo getTask(long id) {
        Cursor c = getReadableDatabase().query("downloads", columns, "_id = ?",
                new String[] {String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? toInfo(c) : null;
        } finally {
            c.close();
        }
    }

    public void removeTask(long id) {
        getWritableDatabase().delete("downloads", "_id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * Takes the downloads saved to a storage location or to a cloud provider (both null: all of
     * them) off the list and gives their ids, so the caller can stop those still running.
     */
    public List<Long> getTaskIds(CloudFile.StorageLocation storage, CloudFile.CloudProvider provider) {
        String selection = null;
        String[] args = null;
        if (storage != null) {
            selection = "storage = ?";
            args = new String[] {String.valueOf(storage.ordinal())};
        } else if (provider != null) {
            selection = "provider = ?";
            args = new String[] {String.valueOf(provider.ordinal())};
        }
        SQLiteDatabase db = getWritableDatabase();
        List<Long> ids = new ArrayList<>();
        Cursor c = db.query("downloads", new String[] {"_id"}, selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        db.delete("downloads", selection, args);
        return ids;
    }
}
