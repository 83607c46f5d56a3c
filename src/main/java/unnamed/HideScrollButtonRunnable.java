package unnamed;

import android.view.View;

/**
 * Hides the scroll-to-top/bottom button again, posted a while after it was shown.
 */
public class HideScrollButtonRunnable implements Runnable {
    public final HighlightOverlayLayout layout;

    public HideScrollButtonRunnable(HighlightOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        HighlightOverlayLayout.getScrollButton(layout).setVisibility(View.GONE);
    }
}
