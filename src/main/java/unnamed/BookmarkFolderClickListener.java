/*
 * Click handler that sends the adapter's chosen folder id back to the target fragment as an Intent
 * extra named "folder_id", then leaves the edit screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvoro.app.EditBookmarkFolderFragment;

public class BookmarkFolderClickListener implements View.OnClickListener {
    public final EditBookmarkFolderFragment fragment;

    public BookmarkFolderClickListener(EditBookmarkFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("folder_id", EditBookmarkFolderFragment.getAdapter(fragment).folderId);
        // Request code 0 and result code -1 are passed as is. The result is delivered before the
        // back stack is popped, and a missing target fragment throws NullPointerException.
        fragment.getTargetFragment().onActivityResult(0, -1, intent);
        fragment.getFragmentManager().popBackStack();
    }
}
