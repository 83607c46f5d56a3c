package unnamed;

import android.view.View;

import com.fenvoro.app.EditUrlFragment;

/**
 * The editor's content shrinks and grows with the soft keyboard: its height is the space the
 * suggestion list may fill below the field.
 */
public class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    public final EditUrlFragment fragment;

    public ContentLayoutChangeListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            fragment.mEditText.setDropDownMaxHeight(bottom - fragment.mEditText.getBottom());
        }
    }
}
