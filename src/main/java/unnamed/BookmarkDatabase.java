package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Bookmarks and bookmark folders in a tree (parent_id, position). Bookmarks pushed by the server
 * are marked is_push so they can be replaced as a whole.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {

    public BookmarkDatabase(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER NOT NULL DEFAULT 0,"
                + " position INTEGER NOT NULL DEFAULT 0, title TEXT, url TEXT, icon TEXT,"
                + " is_folder INTEGER NOT NULL DEFAULT 0, is_push INTEGER NOT NULL DEFAULT 0, created INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addBookmark(String url, String title, String icon, int parentId, int position, boolean isPush,
            boolean isFolder) {
        SQLiteDatabase db = getWritableDatabase();
        if (position < 0) {
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM bookmarks WHERE parent_id = ?",
                    new String[] {String.valueOf(parentId)});
            try {
                position = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        values.put("position", position);
        values.put("title", title);
        values.put("url", url);
        values.put("icon", icon);
        values.put("is_folder", isFolder ? 1 : 0);
        values.put("is_push", isPush ? 1 : 0);
        values.put("created", System.currentTimeMillis());
        return db.insert("bookmarks", null, values);
    }

    public void removePushBookmarks() {
        getWritableDatabase().delete("bookmarks", "is_push = 1", null);
    }

    /**
     * The parent of the bookmark or folder, 0 (the root) when it is unknown.
     */
    public int getParentId(int id) {
        Cursor cursor = getReadableDatabase().query("bookmarks", new String[] {"parent_id"}, "_id = ?",
                new String[] {String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void deleteBookmarks(long[] ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (long id : ids) {
            db.delete("bookmarks", "_id = ?", new String[] {String.valueOf(id)});
        }
    }

    /**
     * Gives the listed children of parentId the positions of their order in the list.
     */
    public void reorderBookmarks(int parentId, int[] siblings) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < siblings.length; i++) {
            ContentValues values = new ContentValues();
            values.put("position", i);
            db.update("bookmarks", values, "_id = ? AND parent_id = ?",
                    new String[] {String.valueOf(siblings[i]), String.valueOf(parentId)});
        }
    }

    public void reorderFolders(int parentId, int[] siblings) {
        reorderBookmarks(parentId, siblings);
    }

    public void clearBookmarks() {
        getWritableDatabase().delete("bookmarks", null, null);
    }

    public void clearUrl(String url) {
        getWritableDatabase().delete("bookmarks", "url = ? AND is_folder = 0", new String[] {url});
    }

    /**
     * Saves a folder: id -1 adds it under parentId (last), any other id renames that folder.
     */
    public void saveBookmark(String title, int parentId, int id) {
        if (id == -1) {
            addBookmark(null, title, null, parentId, -1, false, true);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        getWritableDatabase().update("bookmarks", values, "_id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * The id of the newest folder (or bookmark) titled title under parentId, adding one when there
     * is none.
     */
    public int saveCachedBookmark(String title, int parentId, boolean isFolder) {
        Cursor cursor = getReadableDatabase().query("bookmarks", new String[] {"_id"},
                "title = ? AND parent_id = ? AND is_folder = ?",
                new String[] {title, String.valueOf(parentId), isFolder ? "1" : "0"}, null, null, "_id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return (int) addBookmark(null, title, null, parentId, -1, false, isFolder);
    }

    /**
     * The store keeps no most-visited rows: that list is counted from the history, which the
     * caller clears with it. Nothing is left to remove here.
     */
    public void clearMostVisited() {
    }

    /**
     * All folders, each parent's in position order.
     */
    public Cursor queryBookmarkTree() {
        return getReadableDatabase().query("bookmarks", new String[] {"_id", "parent_id", "is_folder", "title", "url"},
                "is_folder = 1", null, null, null, "parent_id, position");
    }

    /**
     * The children of parentId in position order; kinds is a mask: 1 bookmarks, 2 folders.
     */
    public Cursor queryBookmarkList(int kinds, int parentId) {
        String selection = "parent_id = ?";
        if ((kinds & 3) == 1) {
            selection += " AND is_folder = 0";
        } else if ((kinds & 3) == 2) {
            selection += " AND is_folder = 1";
        }
        return getReadableDatabase().query("bookmarks", new String[] {"_id", "parent_id", "is_folder", "title", "url"},
                selection, new String[] {String.valueOf(parentId)}, null, null, "position");
    }

    /**
     * The name the favicon of a bookmarked url is kept under, or null when none is known.
     */
    public String getFaviconPath(String url) {
        Cursor cursor = getReadableDatabase().query("bookmarks", new String[] {"icon"},
                "url = ? AND icon IS NOT NULL AND icon != ''", new String[] {url}, null, null, "_id DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
