/*
 * Click handler that closes the soft keyboard for the URL-editing fragment, hides its copy/paste
 * toolbar, and records through the fragment's input callback that the keyboard is no longer
 * showing.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;

public class EditUrlClickListener implements View.OnClickListener {

    public final EditUrlFragment fragment;

    public EditUrlClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Preconditions.hideKeyboard(fragment.getActivity());
        fragment.mCopyPasteToolBar.setVisibility(View.GONE);
        EditUrlFragment.getInputCallbackFor(fragment).setKeyboardShowed(false);
    }
}
