package unnamed;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ColorPickerDialog colorPicker;

    public DialogCancelListener(ColorPickerDialog colorPicker) {
        this.colorPicker = colorPicker;
    }

    /**
     * A cancelled dialog hands back the initial color, leaving the selection unchanged.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ColorPickerDialog.notifyListener(colorPicker, ColorPickerDialog.getInitialColor(colorPicker));
    }
}
