package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvoro.app.EditUrlFragment;

/**
 * Revert is enabled only while the field differs from the URL the editor opened with.
 */
public class UrlTextWatcher implements TextWatcher {
    public final EditUrlFragment fragment;

    public UrlTextWatcher(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String originalUrl = EditUrlFragment.getOriginalUrlFor(fragment);
        EditUrlFragment.setButtonEnabledFor(fragment, fragment.mRevertBtn,
                originalUrl != null && !originalUrl.equals(s.toString()));
        fragment.updateSelectionButtons();
    }
}
