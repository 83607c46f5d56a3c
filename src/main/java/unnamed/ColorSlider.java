/*
 * Binds one labelled seek bar row to a left-to-right gradient strip. The caller supplies the
 * change listener and the range, setColors repaints the strip, and the position is read and
 * written as a float that is truncated to an int.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

public class ColorSlider {
    public final View gradientView;
    public GradientDrawable gradient;
    public int[] colors;
    public final SeekBar seekBar;
    public final TextView mText;

    public ColorSlider(View view, int labelResId, int max, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        gradientView = view.findViewById(R.id.gradient);
        mText = view.findViewById(R.id.text);
        mText.setText(labelResId);
        // The drawable starts with no colors, and the strip gets no background until setColors
        // assigns one.
        gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
        seekBar = view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekBar.setMax(max);
        // Offsets the thumb by half the handle drawable's width; for example, a 40 px handle gives
        // an offset of 20.
        seekBar.setThumbOffset(view.getContext().getResources().getDrawable(R.drawable.color_picker_advanced_select_handle).getIntrinsicWidth() / 2);
    }

    public void setColors(int[] newColors) {
        // The array is cloned, so later edits to the caller's array do not change the stored
        // colors.
        this.colors = (int[]) newColors.clone();
        gradient.setColors(this.colors);
        gradientView.setBackground(gradient);
    }

    public float getValue() {
        return (float) seekBar.getProgress();
    }

    public void setValue(float value) {
        // The fraction is dropped, so 12.9 sets the progress to 12.
        seekBar.setProgress((int) value);
    }
}
