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
}
