package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Time picker with seconds and milliseconds, shown only when the step is finer than a minute or a
 * second. min, max and step are milliseconds of the day; a minimum not below the maximum means
 * no limit. The chosen time is moved into the limits when set.
 */
public class FullTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute, int second, int milli);
    }

    public final OnTimeSetListener listener;
    public final TimePicker timePicker;
    public final NumberPicker secondPicker;
    public final NumberPicker milliPicker;
    public final int min;
    public final int max;

    public FullTimePickerDialog(Context context, int theme, int hourOfDay, int minute, int second, int milli,
            int min, int max, int step, boolean is24HourView, OnTimeSetListener listener) {
        super(context, theme);
        this.listener = listener;
        this.min = min;
        this.max = max;
        setTitle(R.string.time_picker_dialog_title);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourView);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        secondPicker = new NumberPicker(context);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(second);
        milliPicker = new NumberPicker(context);
        milliPicker.setMinValue(0);
        milliPicker.setMaxValue(999);
        milliPicker.setValue(milli);
        if (step <= 0 || step % 60000 == 0) {
            secondPicker.setVisibility(View.GONE);
        }
        if (step <= 0 || step % 1000 == 0) {
            milliPicker.setVisibility(View.GONE);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(timePicker);
        layout.addView(secondPicker);
        layout.addView(milliPicker);
        setView(layout);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != BUTTON_POSITIVE || listener == null) {
            return;
        }
        timePicker.clearFocus();
        int time = ((timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute()) * 60
                + (secondPicker.getVisibility() == View.GONE ? 0 : secondPicker.getValue())) * 1000
                + (milliPicker.getVisibility() == View.GONE ? 0 : milliPicker.getValue());
        if (min < max) {
            time = Math.max(min, Math.min(max, time));
        }
        listener.onTimeSet(time / 3600000, time / 60000 % 60, time / 1000 % 60, time % 1000);
    }
}
