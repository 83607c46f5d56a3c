/*
 * Handles a zoom-out click in the all-tabs view. It steps the stored scale down one SpanMode,
 * moves the seek bar to match, saves the new mode and posts a SpanModeChangedEvent on the view's
 * event bus.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsSeekBar;
import com.fenvoro.app.alltabs.AllTabsView;

public class AllTabsZoomOutListener implements View.OnClickListener {

	public final AllTabsView allTabsView;

	public AllTabsZoomOutListener(AllTabsView allTabsView) {
		this.allTabsView = allTabsView;
	}

	@Override
	public void onClick(View v) {

		int next = AppSettings.preferences.getAllTabsScale().ordinal() - 1;

		// At the lowest mode (ordinal 0), next is -1 and the click does nothing.
		if (next > -1) {
			AnalyticsLogger2.logEvent("AllTabs_ZoomOut");
			AllTabsSeekBar.SpanMode newMode = AllTabsSeekBar.SpanMode.values()[next];
			// Each mode step is 33 progress units, so ordinal 2 sets progress 66.
			allTabsView.mSeekbarBtn.setProgress(33 * newMode.ordinal());
			AppSettings.preferences.setAllTabsScale(newMode);
			AllTabsView.getEventBusManager(allTabsView).dispatcher.post(new SpanModeChangedEvent(newMode));
		}

	}
}
