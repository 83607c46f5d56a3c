package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvoro.app.view.FindInPageView;

/**
 * A changed keyword makes the shown match counter stale, so it is hidden until the next result.
 */
public class FindTextWatcher implements TextWatcher {
    public final FindInPageView findInPageView;

    public FindTextWatcher(FindInPageView findInPageView) {
        this.findInPageView = findInPageView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.findInPageView.matchesText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
