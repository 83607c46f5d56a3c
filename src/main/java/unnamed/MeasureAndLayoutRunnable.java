/*
 * Makes the overlay re-measure and lay itself out again at its current size and position, without
 * waiting for a layout request.
 */
package unnamed;

import android.view.View;

public class MeasureAndLayoutRunnable implements java.lang.Runnable {
    public final HighlightOverlayLayout overlayLayout;

    public MeasureAndLayoutRunnable(HighlightOverlayLayout highlightOverlayLayout) {
        overlayLayout = highlightOverlayLayout;
    }

    @Override
    public void run() {
        // Debug message; the built string is not used.
        LogUtil2.newBuilder("mMeasureAndLayoutRunnable run (").append(overlayLayout.getWidth()).append(", ").append(overlayLayout.getHeight()).append(")").toString();
        // 1073741824 is MeasureSpec.EXACTLY, so the overlay is measured at exactly its current
        // width and height, for example 1080 by 600.
        overlayLayout.measure(View.MeasureSpec.makeMeasureSpec(overlayLayout.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(overlayLayout.getHeight(), 1073741824));
        // Passing the current bounds re-runs layout without moving the overlay.
        overlayLayout.layout(overlayLayout.getLeft(), overlayLayout.getTop(), overlayLayout.getRight(), overlayLayout.getBottom());
    }
}
