package unnamed;

import android.widget.AutoCompleteTextView;

import com.fenvoro.app.view.UrlEditText;

/**
 * The suggestion list stays open while the editor is: a dismissed drop-down is shown again, unless
 * the field is being torn down.
 */
public class DropDownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final UrlEditText editText;

    public DropDownDismissListener(UrlEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        if (!UrlEditText.isDestroyed(editText) && editText.getWindowToken() != null) {
            editText.showDropDown();
        }
    }
}
