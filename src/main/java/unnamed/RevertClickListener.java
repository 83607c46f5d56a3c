package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;

/**
 * Puts the URL the editor opened with back into the field, with the cursor at its end.
 */
public class RevertClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;

    public RevertClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String originalUrl = EditUrlFragment.getOriginalUrlFor(fragment);
        fragment.mEditText.setText(originalUrl);
        fragment.mEditText.setSelection(originalUrl.length());
    }
}
