package unnamed;

import android.view.View;

import com.fenvoro.app.EditBookmarkFolderFragment;

/**
 * Toolbar back of the folder chooser: leaves it without changing the folder.
 */
public class BookmarkFolderBackClickListener implements View.OnClickListener {
    public final EditBookmarkFolderFragment fragment;

    public BookmarkFolderBackClickListener(EditBookmarkFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
