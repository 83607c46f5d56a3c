/*
 * Whenever the observed data set changes, the URL field's dropdown height is recalculated through
 * UrlEditText.updateDropDownHeight.
 */
package unnamed;

import android.database.DataSetObserver;

import com.fenvoro.app.view.UrlEditText;

public class UrlEditTextObserver extends DataSetObserver {
    public final UrlEditText editText;

    public UrlEditTextObserver(UrlEditText urlEditText) {
        editText = urlEditText;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        UrlEditText.updateDropDownHeight(editText);
    }
}
