/*
 * Runs the binder's click delegate when the view is clicked, then reports the click through the
 * binder's event listener if one is set.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  public final AdViewBinder host;

  public ClickHandler(AdViewBinder binder) {
    this.host = binder;
  }

  @Override
  public final void onClick(View view) {
    AdViewBinder binder = host;
    binder.clickDelegate.handleClick();
    AdEventListener listener = binder.eventListener;
    if (listener != null) {
      ((DefaultAdEventListener) listener).reportClick();
    }
  }
}
