package unnamed;

import android.widget.SeekBar;

import com.fenvoro.app.alltabs.AllTabsSeekBar;

/**
 * Dragging the all-tabs seek bar picks the nearest SpanMode (33 steps apart), saves it and tells
 * the all-tabs view; on release the thumb snaps onto that mode.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AllTabsSeekBar seekBar;

    public SeekBarChangeListener(AllTabsSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        seekBar.level = Math.round(progress / 33.0f);
        AllTabsSeekBar.SpanMode mode = AllTabsSeekBar.SpanMode.values()[seekBar.level];
        if (mode != AppSettings.preferences.getAllTabsScale()) {
            AppSettings.preferences.setAllTabsScale(mode);
            ScopeHolder.get(seekBar.getContext()).dispatcher.post(new SpanModeChangedEvent(mode));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seekBar.setProgress(seekBar.level * 33);
    }
}
