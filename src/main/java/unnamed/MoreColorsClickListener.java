package unnamed;

import android.view.View;

public class MoreColorsClickListener implements View.OnClickListener {
    public final ColorPickerDialog colorPicker;

    public MoreColorsClickListener(ColorPickerDialog colorPicker) {
        this.colorPicker = colorPicker;
    }

    /**
     * "More colors" swaps the swatches for the hue, saturation and value sliders.
     */
    @Override
    public void onClick(View v) {
        ColorPickerDialog.openAdvancedPicker(colorPicker);
    }
}
