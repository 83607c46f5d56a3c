package unnamed;

import android.view.animation.Animation;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.singletab.SingleTabMainView;

/**
 * Ends the slide-in of a page: hides the sliding cover and shows the toolbar for the page.
 */
public class PageAnimationListener implements Animation.AnimationListener {

    public final SingleTabMainView mainView;
    public final PuffinPage page;
    public final boolean fromRight;

    public PageAnimationListener(SingleTabMainView mainView, PuffinPage page, boolean fromRight) {
        this.mainView = mainView;
        this.page = page;
        this.fromRight = fromRight;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainView.hideAnimationView();
        mainView.updateToolbarForPage(page, fromRight, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
