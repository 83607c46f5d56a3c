package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvoro.app.tutorials.MouseTutorialDragPageView;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * When the drag has gone and come back, the page shows the pointer and progress bar again and, if
 * it is still the shown page, starts over.
 */
public class DragEndListener extends AnimatorListenerAdapter {
    public final MouseTutorialDragPageView view;

    public DragEndListener(MouseTutorialDragPageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.mCursorView.setImageResource(R.drawable.image_mouse_tutorial_cursor);
        view.mProgressBar.setVisibility(View.VISIBLE);
        view.mStarted = false;
        if (view.mVisible) {
            view.startDrag();
        }
    }
}
