/*
 * Click handler that runs the find-in-page view's findPrevious step on the view it was built with.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.view.FindInPageView;

public class FindInPageClickListener implements View.OnClickListener {
    public final FindInPageView findInPageView;

    public FindInPageClickListener(FindInPageView findInPageView) {
        this.findInPageView = findInPageView;
    }

    @Override
    public void onClick(View view) {
        FindInPageView.findPrevious(this.findInPageView);
    }
}
