/*
 * Reads browsing history rows, newest first, from the histories table through a static database
 * helper, and schedules a delayed save by posting the pending exporter no more than once until its
 * flag is cleared. database must be set before queryHistories is called; a null pendingSaver makes
 * scheduleHistorySave do nothing.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class HistoryQuery {
    public static HistoryDbHelper database;
    public static HistoryExporter pendingSaver;

    /**
     * A sinceTimeSeconds of 0 means no upper bound; otherwise only rows created at or before that
     * Unix time are kept, so 1000 adds created_at <= datetime(1000,'unixepoch'). A limit of 0 or
     * less returns all rows.
     */
    public static Cursor queryHistories(long sinceTimeSeconds, final int limit) {
        final SQLiteDatabase db = database.getReadableDatabase();

        final StringBuilder selectionBuilder = new StringBuilder("created_at > 0");
        if (sinceTimeSeconds != 0) {
            final String timeCond = String.format(
                    Locale.ENGLISH,
                    "%s <= datetime(%d,'unixepoch')",
                    "created_at",
                    sinceTimeSeconds);
            selectionBuilder.append(" AND ").append(timeCond);
        }

        final String selection = selectionBuilder.toString();

        String limitClause = null;
        if (limit > 0) {
            limitClause = String.valueOf(limit);
        }

        final Cursor cursor = db.query(
                "histories",
                HistoryDbHelper.PROJECTION,
                selection,
                null,
                null,
                null,
                "created_at DESC",
                limitClause);

        return cursor;
    }

    /**
     * Schedules the pending saver to run after a delay, unless it is already scheduled.
     */
    public static void scheduleHistorySave() {

        final HistoryExporter saver = pendingSaver;
        // The scheduled flag is set before posting, so further calls do nothing until it is
        // cleared; the save runs 10 * 1000 = 10000 ms later.
        if (saver != null && !saver.scheduled) {
            saver.scheduled = true;
            saver.mHandler.postDelayed(saver, 10 * 1000);
        }
    }
}
