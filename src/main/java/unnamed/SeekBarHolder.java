package unnamed;

import com.fenvoro.app.alltabs.AllTabsSeekBar;

/**
 * Holds the all-tabs seek bar span-mode listener passed at construction.
 */
public class SeekBarHolder {

    public final AllTabsSeekBar.SpanMode listener;

    public SeekBarHolder(AllTabsSeekBar.SpanMode listener) {
        this.listener = listener;
    }
}
