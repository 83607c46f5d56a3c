package unnamed;

import android.content.DialogInterface;

public class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final ColorPickerDialog dialog;

    public DialogClickListener2(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ColorPickerDialog.notifyListener(this.dialog, ColorPickerDialog.getCurrentColor(this.dialog));
    }
}
