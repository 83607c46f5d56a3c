/*
 * Switches the tutorial page's finger view to the finger-down hand image, then calls
 * createAnimations for that same page. It reaches the page through the stored listener.
 */
package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialMovePageView;
import com.fenvoro.puffinCloudappsPaid.R;

public class MouseTutorialFingerRunnable implements Runnable {

    public final MoveFingerEndListener listener;

    public MouseTutorialFingerRunnable(MoveFingerEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.page.mFingerView.setImageResource(R.drawable.image_mouse_tutorial_hand_finger_down);
        MouseTutorialMovePageView.createAnimations(listener.page);
    }
}
