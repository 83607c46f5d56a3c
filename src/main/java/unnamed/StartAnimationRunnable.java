package unnamed;

import com.fenvoro.app.tutorials.MouseTutorialRightClickPageView;
import com.fenvoro.puffinCloudappsPaid.R;

public class StartAnimationRunnable implements Runnable{
    public final MouseTutorialRightClickPageView tutorialView;
    public StartAnimationRunnable(MouseTutorialRightClickPageView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public void run() {
        // set hand finger doing press action
        tutorialView.mFingerView.setImageResource(R.drawable.image_mouse_tutorial_hand_finger_down);
        // schedule the next step after a short period
        tutorialView.mHandler.postDelayed(MouseTutorialRightClickPageView.getResetRunnable(tutorialView), 500);

    }
}
