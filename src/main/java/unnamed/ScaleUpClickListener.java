package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsSeekBar;
import com.fenvoro.app.alltabs.AllTabsView;

/**
 * Zooming in steps to the next SpanMode (fewer, larger cells); at the last mode a click does
 * nothing.
 */
public class ScaleUpClickListener implements View.OnClickListener {
    public final AllTabsView allTabsView;

    public ScaleUpClickListener(AllTabsView allTabsView) {
        this.allTabsView = allTabsView;
    }

    @Override
    public void onClick(View v) {
        int next = AppSettings.preferences.getAllTabsScale().ordinal() + 1;
        if (next < AllTabsSeekBar.SpanMode.values().length) {
            AnalyticsLogger2.logEvent("AllTabs_ZoomIn");
            AllTabsSeekBar.SpanMode newMode = AllTabsSeekBar.SpanMode.values()[next];
            allTabsView.mSeekbarBtn.setProgress(33 * newMode.ordinal());
            AppSettings.preferences.setAllTabsScale(newMode);
            AllTabsView.getEventBusManager(allTabsView).dispatcher.post(new SpanModeChangedEvent(newMode));
        }
    }
}
