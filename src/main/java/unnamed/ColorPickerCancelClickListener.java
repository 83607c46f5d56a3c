/*
 * Handles the colour picker's cancel button by reporting the picker's initial colour back through
 * its listener.
 */
package unnamed;

import android.content.DialogInterface;

public class ColorPickerCancelClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog colorPicker;

    public ColorPickerCancelClickListener(ColorPickerDialog colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the starting colour, not any colour picked since the picker opened, so cancelling
        // leaves the listener on the initial value.
        ColorPickerDialog.notifyListener(colorPicker, ColorPickerDialog.getInitialColor(colorPicker));
    }
}
