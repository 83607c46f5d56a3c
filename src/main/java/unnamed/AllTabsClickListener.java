/*
 * Clicking this toolbar button logs a "TopBar_AllTabs" analytics event, then posts an AllTabsEvent
 * on the toolbar's event-bus dispatcher.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.view.WebPageToolbar;

public class AllTabsClickListener implements View.OnClickListener {
  public final WebPageToolbar toolbar;

  public AllTabsClickListener(WebPageToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void onClick(View v) {
    AnalyticsLogger2.logEvent("TopBar_AllTabs");
    WebPageToolbar.getEventBus(toolbar).dispatcher.post(new AllTabsEvent());
  }
}
