/*
 * Callable that first creates the bookmark tables and then upgrades them on the given database, in
 * that order, returning null because Callable must return a value.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public class DatabaseInitTask implements Callable<Object> {
    public final BookmarkDatabase bookmarkDatabase;
    public final SQLiteDatabase database;

    public DatabaseInitTask(BookmarkDatabase bookmarkDatabase, SQLiteDatabase database) {
        this.bookmarkDatabase = bookmarkDatabase;
        this.database = database;
    }

    @Override
    public Object call() {
        BookmarkDatabase.createTables(bookmarkDatabase, database);
        BookmarkDatabase.upgradeTables(bookmarkDatabase, database);
        return null;
    }
}
