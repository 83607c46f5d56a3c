package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialDragPageView;

public class DragLayoutRunnable implements Runnable {
    public final MouseTutorialDragPageView view;

    public DragLayoutRunnable(MouseTutorialDragPageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MouseTutorialDragPageView.positionViews(view);
    }
}
