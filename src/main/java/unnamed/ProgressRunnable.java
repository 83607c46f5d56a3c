/*
 * Advances the tutorial's progress bar by 2 per step and posts the view's drag runnable after each
 * step while progress is at most 100. Once progress passes 100, it starts the drag animation after
 * 300 ms. Starting from 0, that is 51 steps (0, 2, ..., 100) before the delayed start.
 */
package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialDragPageView;

public class ProgressRunnable implements Runnable {
    public final MouseTutorialDragPageView tutorialView;

    public ProgressRunnable(MouseTutorialDragPageView mouseTutorialDragPageView) {
        this.tutorialView = mouseTutorialDragPageView;
    }

    @Override
    public void run() {
        if (MouseTutorialDragPageView.getProgress(this.tutorialView) <= 100) {
            this.tutorialView.mProgressBar.setProgress(MouseTutorialDragPageView.getProgress(this.tutorialView));
            MouseTutorialDragPageView.setProgress(this.tutorialView, MouseTutorialDragPageView.getProgress(this.tutorialView) + 2);
            this.tutorialView.mHandler.post(MouseTutorialDragPageView.getDragRunnable(this.tutorialView));
            return;
        }
        this.tutorialView.mHandler.postDelayed(new DragAnimationStartRunnable(this), 300);
    }
}
