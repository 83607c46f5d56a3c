package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * System bar helpers for the fullscreen mode.
 */
public class SystemUiHelper {

    /**
     * Clears the immersive, fullscreen, hide-navigation and low-profile flags and keeps the others.
     */
    public static void restoreSystemUi(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE));
    }
}
