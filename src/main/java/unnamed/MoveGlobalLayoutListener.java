package unnamed;

import android.view.ViewTreeObserver;

import com.fenvoro.app.tutorials.MouseTutorialMovePageView;

/**
 * On the page's first layout, places the cursor and finger and starts the finger towards the
 * cursor; later layouts are left to the size-change handling.
 */
public class MoveGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MouseTutorialMovePageView page;

    public MoveGlobalLayoutListener(MouseTutorialMovePageView page) {
        this.page = page;
    }

    @Override
    public void onGlobalLayout() {
        page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MouseTutorialMovePageView.positionViews(page);
        MouseTutorialMovePageView.startFingerAnimation(page);
    }
}
