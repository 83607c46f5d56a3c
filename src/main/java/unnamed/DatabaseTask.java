/*
 * Opens the helper's writable database through the task executor and passes the resulting future,
 * together with a caller-supplied function wrapped in a DatabaseCallback, to
 * CommonUtil.addCallback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class DatabaseTask {
    public final DatabaseHelper helper;
    public final TaskExecutor executor;

    public DatabaseTask(DatabaseHelper taskExecutor, TaskExecutor simpleSQLiteOpenHelper) {
        this.helper =  taskExecutor;
        this.executor = simpleSQLiteOpenHelper;
    }

    public final void runWithWritableDatabase(ThrowingFunction<SQLiteDatabase, Void> taskExecutor) {
        TaskExecutor executor = this.executor;
        Callable callable = this.helper::getWritableDatabase;
        // The executor must be a CallableExecutor, or this cast throws ClassCastException.
        CommonUtil.addCallback(((CallableExecutor) executor).submit(callable), new DatabaseCallback(this, taskExecutor), this.executor);
    }
}
