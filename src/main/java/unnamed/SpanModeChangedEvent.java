package unnamed;

import com.fenvoro.app.alltabs.AllTabsSeekBar;

/**
 * The span mode picked on the tabs view, by its seek bar or its zoom buttons.
 */
public class SpanModeChangedEvent {

    public final AllTabsSeekBar.SpanMode spanMode;

    public SpanModeChangedEvent(AllTabsSeekBar.SpanMode spanMode) {
        this.spanMode = spanMode;
    }
}
