/*
 * Dialog button callback that hands the dialog's current color to the dialog's listener through
 * ColorPickerDialog's static helpers; it ignores the button index.
 */
package unnamed;

import android.content.DialogInterface;

public class ColorPickerSetListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog dialog;

    public ColorPickerSetListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ColorPickerDialog.notifyListener(this.dialog, ColorPickerDialog.getCurrentColor(this.dialog));
    }
}
