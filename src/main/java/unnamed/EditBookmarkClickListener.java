/*
 * Save handler for the bookmark editor: it logs the tap, packs the URL, title, folder id and the
 * bookmark's own id as strings in that order, and runs the fragment's folder task on that list.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.EditBookmarkFragment;

import java.util.ArrayList;
import java.util.List;

public class EditBookmarkClickListener implements View.OnClickListener {
    public final EditBookmarkFragment fragment;

    public EditBookmarkClickListener(EditBookmarkFragment editBookmarkFragment) {
        fragment = editBookmarkFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("Menu_AddBookmark_Done");
        List<String> list = new ArrayList<>();
        list.add(fragment.mUrlText.getText().toString());
        list.add(fragment.mTitleText.getText().toString());
        // The ids are turned into strings with String.valueOf, so all four values fit in one
        // List<String>.
        list.add(String.valueOf(EditBookmarkFragment.getFolderId(fragment)));
        list.add(String.valueOf(EditBookmarkFragment.getMyId(fragment)));
        EditBookmarkFragment.getFolderTask(fragment).execute(new List[]{list});
    }
}
