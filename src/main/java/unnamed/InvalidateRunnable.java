/*
 * Wraps a widget invalidation in a Runnable and logs a debug line after each invalidate call.
 */
package unnamed;

import com.taboola.android.TaboolaWidget;

public class InvalidateRunnable implements Runnable {

  public final TaboolaWidget widget;

  /**
   * InvalidateRunnable Constructor
   *
   * @param widget - TaboolaWidget class instance
   */
  public InvalidateRunnable(TaboolaWidget widget) {
    this.widget = widget;
  }

  @Override
  public void run() {
    widget.invalidate();
    SdkLogger.debug(TaboolaWidget.TAG, "invalidateWebView executed");
  }
}
