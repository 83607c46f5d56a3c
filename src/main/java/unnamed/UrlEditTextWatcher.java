/*
 * Text watcher for the URL field that switches its dropdown adapter on each edit. An empty field
 * shows suggestions, and any text shows history filtered by that text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvoro.app.view.UrlEditText;

public class UrlEditTextWatcher implements TextWatcher {
    public final UrlEditText urlEditText;

    public UrlEditTextWatcher(UrlEditText urlEditText) {
        this.urlEditText = urlEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The history query is updated on every change, even when the suggestion adapter is picked
        // below, so it is current when the history list is shown again.
        UrlEditText.getHistoryAdapter(urlEditText).query = (s.toString());
        if (urlEditText.getText().length() < 1) {
            urlEditText.setAdapter(UrlEditText.getSuggestionAdapter(urlEditText));
        } else {
            urlEditText.setAdapter(UrlEditText.getHistoryAdapter(urlEditText));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
