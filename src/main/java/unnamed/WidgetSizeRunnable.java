/*
 * Runnable that completes a widget size measurement for a session. It removes the session's widget
 * view from its container, subtracts 100 from the size, reports the result to the session callback
 * and stores it with FsdPrefs.
 */
package unnamed;

import android.content.Context;

public class WidgetSizeRunnable implements Runnable {
    public final LifecycleViewModel.Session outer;
    public final int size;
    public final Context context;

    public WidgetSizeRunnable(LifecycleViewModel.Session outer, int size, Context context) {
        this.outer = outer;
        this.size = size;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Any exception, including one from a callback that is not a MaxWidgetSizeHandler, is only
        // logged; the finally block releases the session on every path.
        try {
            try {
                this.outer.container.removeView(this.outer.widgetView);
                // For example, a size of 600 gives a height of 500.
                int height = this.size - 100;
                SdkLogger.debug(LifecycleViewModel.TAG, "onMaxWidgetSizeRetrieved :: size " + height);
                LifecycleViewModel.Callback callback = this.outer.callback;
                MaxWidgetSizeHandler handler = (MaxWidgetSizeHandler) callback;
                handler.onSizeResolved(height);
                FsdPrefs.saveWidgetSize(this.context, height);
            } catch (Exception e) {
                SdkLogger.error(LifecycleViewModel.TAG, e.getMessage(), e);
            }
        } finally {
            LifecycleViewModel.Session.release(this.outer);
        }
    }
}
