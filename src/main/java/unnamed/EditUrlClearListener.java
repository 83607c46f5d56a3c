/*
 * Click handler that empties the fragment's URL edit text, reading mEditText at click time, so
 * that field must be set by then.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;

public class EditUrlClearListener implements View.OnClickListener {

    public final EditUrlFragment fragment;

    public EditUrlClearListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mEditText.setText("");
    }
}
