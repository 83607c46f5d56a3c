/*
 * Shows a dialog holding a date picker and a time picker inflated from one layout, keeps the
 * combined date and time within the minMillis to maxMillis range, and hands the chosen fields to a
 * DateTimeSetListener when the positive button is pressed. The constructor sets up the buttons and
 * layout, passes the date picker and this dialog to Preconditions.initDatePicker, then registers
 * itself on the time picker and clamps once. Each date or time change reruns the same clamp in
 * onTimeChanged, which may rewrite the hour and minute but never the date.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fenvoro.puffinCloudappsPaid.R;

public class DateTimePickerDialog extends AlertDialog
        implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    public final DateTimeSetListener listener;
    public final DatePicker datePicker;
    public final TimePicker timePicker;

    public final long minMillis;
    public final long maxMillis;

    /**
     * The callback used to indicate the user is done filling in
     * the date and time.
     */
    public interface DateTimeSetListener {
        void onDateTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    public DateTimePickerDialog(
                Context context,
                DateTimeSetListener callBack,
                int year, int monthOfYear, int dayOfMonth,
                int hourOfDay, int minute,
                boolean is24HourView, double valMin, double valMax) {

        super(context, 0);

        // The casts drop any fractional part toward zero, so a bound of 1500.9 becomes 1500 ms.
        this.minMillis = (long) valMin;
        this.maxMillis = (long) valMax;

        this.listener = callBack;

        setButton(BUTTON_POSITIVE, context.getText(R.string.date_picker_dialog_set), this);
        // With a null listener, Cancel only dismisses the dialog and sends no callback.
        setButton(BUTTON_NEGATIVE,
                context.getText(android.R.string.cancel),
                (OnClickListener) null);
        setIcon(0);
        setTitle(context.getText(R.string.date_time_picker_dialog_title));

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(LayoutIds.date_time_picker_dialog, null);
        setView(view);

        datePicker = view.findViewById(ViewIds.date_picker);
        Preconditions.initDatePicker(datePicker, this, year, monthOfYear, dayOfMonth, hourOfDay, minute, minMillis, maxMillis);

        timePicker = view.findViewById(ViewIds.time_picker);
        timePicker.setIs24HourView(is24HourView);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        timePicker.setOnTimeChangedListener(this);
        // Clamps the starting values at once, so an initial time outside the range is corrected
        // before the dialog is ever shown.
        onTimeChanged(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    /**
     * Only the positive button uses this listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener, pressing the positive button only closes the dialog.
        if (listener != null) {
            datePicker.clearFocus();

            DateTimeSetListener datetimeListener = listener;
            DatePicker picker = datePicker;
            TimePicker tpicker = timePicker;

            int year = picker.getYear();
            int month = picker.getMonth();
            int dayOfMonth = picker.getDayOfMonth();
            int hourOfDay = tpicker.getCurrentHour();
            int minute = tpicker.getCurrentMinute();
            // month is zero-based, as DatePicker returns it.
            datetimeListener.onDateTimeSet(
                    year,
                    month,
                    dayOfMonth,
                    hourOfDay,
                    minute);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // timePicker is assigned only after initDatePicker runs, so if a date callback arrives
        // during construction it finds the field null and is skipped. After that, each date change
        // re-clamps the time against the new day.
        if (timePicker != null)
            onTimeChanged(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Rebuilds the instant from the pickers' current values with seconds at zero, reading the
        // pickers rather than the arguments. Time.set takes a zero-based month, as DatePicker
        // reports it, and toMillis(true) ignores the daylight-saving flag when converting.
        Time valDate = new Time();
        valDate.set(0,
                timePicker.getCurrentMinute().intValue(),
                timePicker.getCurrentHour().intValue(),
                datePicker.getDayOfMonth(),
                datePicker.getMonth(),
                datePicker.getYear());
        long valTicks = valDate.toMillis(true);
        // Out-of-range values snap to the nearest bound, and only the hour and minute are written
        // back. Example: with minMillis at 09:30 on the chosen day, picking 08:15 sets valDate to
        // that bound and the time picker shows 9:30.
        if (valTicks < minMillis) {
            valDate.set(minMillis);
        } else if (valDate.toMillis(true) > maxMillis) {
            valDate.set(maxMillis);
        }
        timePicker.setCurrentHour(valDate.hour);
        timePicker.setCurrentMinute(valDate.minute);
    }

}
