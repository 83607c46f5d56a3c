package unnamed;

import android.view.View;

import com.fenvoro.app.MultiTabActivity;

/**
 * When the system bars come back during fullscreen, schedules hiding them again.
 */
public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final MultiTabActivity activity;

    public UiVisibilityListener(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && activity.checkFullscreen()) {
            activity.scheduleHideUi();
        }
    }
}
