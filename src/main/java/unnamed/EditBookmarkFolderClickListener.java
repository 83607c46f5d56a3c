package unnamed;

import android.os.Bundle;
import android.view.View;

import com.fenvoro.app.EditBookmarkFragment;

/**
 * The folder row of the bookmark editor opens the folder chooser, which returns the chosen
 * folder to this fragment through onActivityResult.
 */
public class EditBookmarkFolderClickListener implements View.OnClickListener {
    public final EditBookmarkFragment fragment;

    public EditBookmarkFolderClickListener(EditBookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", fragment.mUrlText.getText().toString());
        bundle.putString("TITLE", fragment.mTitleText.getText().toString());
        bundle.putInt("PARENT_ID", EditBookmarkFragment.getFolderId(fragment));
        bundle.putInt("MY_ID", EditBookmarkFragment.getMyId(fragment));
        ScopeHolder.get(fragment.getActivity()).dispatcher.post(new EditBookmarkFolderEvent(fragment, bundle));
    }
}
