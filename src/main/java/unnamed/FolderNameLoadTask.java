package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.fenvoro.app.EditBookmarkFragment;

/**
 * Looks up the title of the editor's folder off the main thread and shows it in the folder row.
 */
public class FolderNameLoadTask extends AsyncTask<Void, Void, String> {
    public final EditBookmarkFragment fragment;
    public final int folderId;

    public FolderNameLoadTask(EditBookmarkFragment fragment) {
        this.fragment = fragment;
        this.folderId = EditBookmarkFragment.getFolderId(fragment);
    }

    @Override
    public String doInBackground(Void... params) {
        // Cursor columns: _id, parent_id, is_folder, title, url
        Cursor cursor = BookmarkManager.bookmarkDatabase.queryBookmarkTree();
        try {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) == folderId) {
                    return cursor.getString(3);
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public void onPostExecute(String name) {
        EditBookmarkFragment.setFolderName(fragment, name);
        fragment.mFolderTextView.setText(name);
    }
}
