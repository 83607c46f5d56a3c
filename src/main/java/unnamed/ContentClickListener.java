package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;

/**
 * A tap on the editor's content outside the field closes the editor without loading anything.
 */
public class ContentClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;

    public ContentClickListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditUrlFragment.closeFor(fragment);
    }
}
