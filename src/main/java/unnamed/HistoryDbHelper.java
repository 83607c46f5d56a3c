/*
 * Stores history rows (title, URL, creation time) in one SQLite table. addOrUpdate refreshes a row
 * for the same URL created since local midnight, or inserts a new one. remove deletes by id, and
 * removeSince deletes rows created at or after a Unix time in seconds. All three write methods
 * lock on the helper instance, so concurrent calls on one helper run one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class HistoryDbHelper extends SQLiteOpenHelper {
    public static final String[] COLUMNS = new String[]{"_id", "title", "url", "created_at"};
    /**
     * Format expands to strftime('%s', created_at) as created_at: %% becomes a literal %, and both
     * %s take the column name, so PROJECTION reads created_at back as epoch seconds.
     */
    public static final String CREATED_AT_SELECT = String.format(Locale.ENGLISH, "strftime('%%s', %s) as %s", new Object[]{"created_at", "created_at"});
    public static final String LOGTAG;
    public static final String[] PROJECTION = new String[]{"_id", "title", "url", CREATED_AT_SELECT};

    public static class HistoryEntry {
        public final String url;
        public final String title;
        public final long timestamp;

        public HistoryEntry(String url, String title, long timestamp) {
            this.url = url;
            this.title = title;
            this.timestamp = timestamp;
        }
    }

    static {
        LOGTAG = "Ve";
    }

    public HistoryDbHelper(Context context) {
        // Opens histories.db at schema version 1.
        super(context, "histories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String str = LOGTAG;
        // created_at defaults to SQLite CURRENT_TIMESTAMP, which is UTC text, and inserts rely on
        // that default.
        db.execSQL("CREATE TABLE histories (_id INTEGER NOT NULL PRIMARY KEY,title TEXT,url TEXT,created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Returns false only when Preconditions.isNullOrEmpty rejects url; every other path returns
     * true.
     */
    public boolean addOrUpdate(String url, String title) {
        if (Preconditions.isNullOrEmpty(url)) {
            return false;
        }
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            // start of the current day
            Calendar calendar = new GregorianCalendar();
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
            // clears the time of day.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            String today = Preconditions.formatDate(calendar.getTime());
            StringBuilder selection = new StringBuilder("url = ?");
            if (selection == null) {
                selection = new StringBuilder("created_at >= ?");
            } else {
                selection.append(" AND ").append("created_at >= ?");
            }
            // Matches rows with this exact URL whose created_at is at or after today's start; only
            // the first row found is used, via its _id in column 0.
            Cursor cursor = db.query("histories", COLUMNS, selection.toString(), new String[]{url, today}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                // A null title leaves the stored title as it is on update, but is written as NULL
                // on insert.
                if (title != null) {
                    values.put("title", title);
                }
                values.put("created_at", Preconditions.formatDate(new Date()));
                db.update("histories", values, "_id = ?", new String[]{String.valueOf(cursor.getInt(0))});
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("url", url);
            db.insert("histories", null, values);
            return true;
        }
    }

    public boolean remove(int id) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("histories", "_id = ?", new String[]{String.valueOf(id)});
            return true;
        }
    }

    public boolean removeSince(long timestamp) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            // The timestamp is seconds since the epoch, converted by datetime(?, 'unixepoch'), so
            // 86400 matches rows from one day after the epoch onward.
            db.delete("histories", "created_at >= datetime(?, 'unixepoch')", new String[]{String.valueOf(timestamp)});
            return true;
        }
    }
}
