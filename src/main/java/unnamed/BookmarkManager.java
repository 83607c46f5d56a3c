package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvoro.chestnut.model.MostVisitedSite;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bookmark store and favicon cache.
 */
public final class BookmarkManager {
    public static BookmarkDatabase bookmarkDatabase;
    public static IconCache iconCache;
    public static ScreenshotCache screenshotCache = new ScreenshotCache();

    private BookmarkManager() {}

    /**
     * Adds a bookmark (or a folder) under parentId at position (-1 appends); returns its id, or -1
     * when the store is not open.
     */
    public static int addBookmark(String url, String title, String icon, int parentId, int position, boolean isPush,
            boolean isFolder) {
        BookmarkDatabase database = bookmarkDatabase;
        if (database == null) {
            return -1;
        }
        return (int) database.addBookmark(url, title, icon, parentId, position, isPush, isFolder);
    }

    /**
     * Saves the bookmark with the given id anew (url, title, icon, parent); when there is no such
     * bookmark it is added under parentId. Returns its id, or -1 when the store is not open.
     */
    public static int save(String url, String title, String icon, int parentId, int id, boolean isPush,
            boolean isFolder) {
        BookmarkDatabase database = bookmarkDatabase;
        if (database == null) {
            return -1;
        }
        if (id >= 0) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("title", title);
            values.put("icon", icon);
            values.put("parent_id", parentId);
            if (database.getWritableDatabase().update("bookmarks", values, "_id = ?",
                    new String[] {String.valueOf(id)}) > 0) {
                return id;
            }
        }
        return addBookmark(url, title, icon, parentId, -1, isPush, isFolder);
    }

    /** Columns of the suggestion queries: the URL bar's list reads url (1) and title (5). */
    private static final String[] SUGGESTION_COLUMNS = {"_id", "url", "visits", "date", "bookmark", "title"};

    /**
     * Visited sites whose url or title contains query, most visited first, at most limit of them.
     */
    public static Cursor queryHistory(String query, int limit) {
        HistoryDbHelper history = HistoryQuery.database;
        if (history == null) {
            return new MatrixCursor(SUGGESTION_COLUMNS);
        }
        String pattern = "%" + query + "%";
        return history.getReadableDatabase().rawQuery("SELECT MAX(_id) AS _id, url, COUNT(*) AS visits,"
                + " created_at AS date, 0 AS bookmark, title FROM histories WHERE url LIKE ? OR title LIKE ?"
                + " GROUP BY url ORDER BY visits DESC, _id DESC LIMIT ?",
                new String[] {pattern, pattern, String.valueOf(limit)});
    }

    /**
     * Bookmarks (not folders) whose url or title contains query, newest first, at most limit of them.
     */
    public static Cursor queryBookmarks(String query, int limit) {
        BookmarkDatabase database = bookmarkDatabase;
        if (database == null) {
            return new MatrixCursor(SUGGESTION_COLUMNS);
        }
        String pattern = "%" + query + "%";
        return database.getReadableDatabase().rawQuery("SELECT _id, url, 0 AS visits, created AS date,"
                + " 1 AS bookmark, title FROM bookmarks WHERE is_folder = 0 AND (url LIKE ? OR title LIKE ?)"
                + " ORDER BY created DESC LIMIT ?",
                new String[] {pattern, pattern, String.valueOf(limit)});
    }

    /**
     * The sites visited on the most days, most first, at most cap of them.
     */
    public static MostVisitedSite[] getMostVisited(int cap) {
        HistoryDbHelper history = HistoryQuery.database;
        List<MostVisitedSite> sites = new ArrayList<MostVisitedSite>();
        if (history == null) {
            return new MostVisitedSite[0];
        }
        SQLiteDatabase db = history.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT MAX(_id), url, title, COUNT(*) AS visits FROM histories"
                + " GROUP BY url ORDER BY visits DESC, MAX(created_at) DESC LIMIT ?",
                new String[] {String.valueOf(cap)});
        try {
            while (cursor.moveToNext()) {
                sites.add(new MostVisitedSite(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return sites.toArray(new MostVisitedSite[sites.size()]);
    }
}
