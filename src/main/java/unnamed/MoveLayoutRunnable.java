package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialMovePageView;

public class MoveLayoutRunnable implements Runnable {
    public final MouseTutorialMovePageView page;

    public MoveLayoutRunnable(MouseTutorialMovePageView page) {
        this.page = page;
    }

    @Override
    public void run() {
        MouseTutorialMovePageView.positionViews(page);
    }
}
