// Stand-in for Chromium's org.chromium.ui.base.ViewAndroidDelegate as used by this app.
package org.chromium.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hands out placeholder views inside a container (a FrameLayout), placed at a given rectangle, to
 * anchor popups at a point of the page.
 */
public class ViewAndroidDelegate {
    public final ViewGroup mContainerView;

    public ViewAndroidDelegate(ViewGroup containerView) {
        mContainerView = containerView;
    }

    /** Adds a new empty (0x0) view to the container and returns it. */
    public View acquireView() {
        View anchorView = new View(mContainerView.getContext());
        mContainerView.addView(anchorView, new FrameLayout.LayoutParams(0, 0));
        return anchorView;
    }

    /**
     * Places the view at (leftMargin, topMargin) in container pixels with the given size (pixels,
     * rounded). The margins place the view; x and y are not read.
     */
    public void setViewPosition(View view, float x, float y, float width, float height,
            int leftMargin, int topMargin) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.round(width), Math.round(height));
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
    }

    public void removeView(View view) {
        mContainerView.removeView(view);
    }
}
