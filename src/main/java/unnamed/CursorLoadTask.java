/*
 * Loads all bookmarks into a Cursor on a background thread, then on the main thread swaps it into
 * the owner, closes the replaced cursor and notifies the owner.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

public class CursorLoadTask extends AsyncTask<Void, Void, Void>{
    public final CursorHolder owner;
    public CursorLoadTask(CursorHolder owner) {
        this.owner = owner;
    }
    @Override
    public Void doInBackground(Void... params) {
        Cursor cursor = BookmarkManager.instance.queryAll();
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (CursorLoadTask.this) {
            owner.pendingCursor = cursor;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (CursorLoadTask.this) {
            // The old cursor is closed only if it differs from the new one, so a repeated cursor
            // is not closed while it is still in use.
            if ((owner.currentCursor != null) &&
                    (owner.currentCursor != owner.pendingCursor)) {
                owner.currentCursor.close();
            }
            owner.currentCursor = owner.pendingCursor;
        }
        owner.notifyDataSetChanged();
    }
}
