package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenvoro.app.EditUrlFragment;

/**
 * Touching the field moves the cursor or selection; the selection buttons follow once the touch
 * is released. The touch itself is left to the field.
 */
public class EditTextTouchListener implements View.OnTouchListener {
    public final EditUrlFragment fragment;

    public EditTextTouchListener(EditUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.post(new SelectionUpdateRunnable(fragment));
        }
        return false;
    }
}
