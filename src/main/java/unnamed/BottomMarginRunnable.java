/*
 * Sets the quick control bar's bottom margin so that the bar's bottom edge sits at its anchor Y
 * plus its own height within the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class BottomMarginRunnable implements Runnable{
    public final MarginHost marginHost;

    public BottomMarginRunnable(MarginHost marginHost) {
        this.marginHost = marginHost;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)marginHost.quickControlBar.getLayoutParams();
        // For example, parent height 1000, anchor 700 and bar height 120 give a margin of 180.
        // Before the parent is laid out, its height is 0 and the margin comes out negative.
        params.bottomMargin = ((View)marginHost.quickControlBar.getParent()).getHeight() - QuickControlBar.getAnchorY(marginHost.quickControlBar) - QuickControlBar.getBarHeight(marginHost.quickControlBar);
        marginHost.quickControlBar.setLayoutParams(params);
    }
}
