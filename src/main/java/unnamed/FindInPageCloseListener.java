/*
 * Click handler that hides the find-in-page bar it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.view.FindInPageView;

public class FindInPageCloseListener implements View.OnClickListener {

    public final FindInPageView findInPageView;

    public FindInPageCloseListener(FindInPageView view) {
        this.findInPageView = view;
    }

    @Override
    public void onClick(View view) {
        this.findInPageView.hide();
    }
}
