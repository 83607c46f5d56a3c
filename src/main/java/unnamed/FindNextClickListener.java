package unnamed;

import android.view.View;

import com.fenvoro.app.view.FindInPageView;

public class FindNextClickListener implements View.OnClickListener {
    public final FindInPageView findInPageView;

    public FindNextClickListener(FindInPageView findInPageView) {
        this.findInPageView = findInPageView;
    }

    @Override
    public void onClick(View view) {
        FindInPageView.findNext(this.findInPageView);
    }
}
