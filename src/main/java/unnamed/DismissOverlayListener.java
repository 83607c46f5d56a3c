/*
 * Click handler that removes a FloatingOverlay through the WindowManager of the overlay's own
 * context. It relies on the overlay having been added as a window through that service.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class DismissOverlayListener implements View.OnClickListener {
    public final FloatingOverlay overlay;
    public DismissOverlayListener(FloatingOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        WindowManager windowManager = (WindowManager) overlay.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(overlay);
    }
}
