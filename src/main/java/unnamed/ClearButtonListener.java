package unnamed;

import android.content.DialogInterface;

/**
 * Clear button of the date and time pickers: the page gets NaN, which empties the field.
 */
public class ClearButtonListener implements DialogInterface.OnClickListener {
    public final DatePickerHelper helper;

    public ClearButtonListener(DatePickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!helper.updating) {
            helper.updating = true;
            helper.callback.onResult(Double.NaN);
        }
    }
}
