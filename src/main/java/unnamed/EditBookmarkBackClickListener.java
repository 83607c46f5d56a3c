package unnamed;

import android.view.View;

import com.fenvoro.app.EditBookmarkFragment;

/**
 * Toolbar back of the bookmark editor: leaves it without saving.
 */
public class EditBookmarkBackClickListener implements View.OnClickListener {
    public final EditBookmarkFragment fragment;

    public EditBookmarkBackClickListener(EditBookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger2.logEvent("Menu_AddBookmark_Back");
        Preconditions.hideKeyboard(fragment.getActivity());
        fragment.getFragmentManager().popBackStack();
    }
}
