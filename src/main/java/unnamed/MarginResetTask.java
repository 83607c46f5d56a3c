/*
 * Shifts the host view left by setting its left margin to the negative of
 * QuickControlBar.computeMarginOffset.
 */
package unnamed;

import android.view.ViewGroup;

public class MarginResetTask implements Runnable {
    public final MarginHost host;

    public MarginResetTask(MarginHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The cast requires MarginLayoutParams, and setLayoutParams reapplies the params so that
        // the new margin takes effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) host.view.getLayoutParams();
        params.leftMargin = -QuickControlBar.computeMarginOffset(host.view);
        host.view.setLayoutParams(params);
    }
}
