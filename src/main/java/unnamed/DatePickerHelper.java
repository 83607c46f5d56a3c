/*
 * Shows a date, time, date-time, month or week picker chosen by an integer type, and turns the
 * picked fields back into one double for the callback. The double-based showDialog splits the
 * incoming value into calendar fields. The field-based overload then builds the dialog and
 * attaches a listener that calls updateCallback. One dialog reference is kept, and opening a new
 * dialog dismisses a showing one. The updating flag is reset each time a dialog is shown, so at
 * most one result per dialog reaches the callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.fenvoro.puffinCloudappsPaid.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DatePickerHelper {
    public final Context mContext;
    /**
     * Holds the most recently shown dialog; it is replaced on each field-based showDialog.
     */
    public AlertDialog mDialog;
    /**
     * Set by the first result after a dialog opens; later results are ignored until the next
     * dialog is shown.
     */
    public boolean updating;
    public final Callback2 callback;

    class MonthListener implements MonthWeekPickerDialog.OnValueSetListener {
        public final int dialogType;

        public MonthListener(int dialogType) {
            this.dialogType = dialogType;
        }

        @Override
        public void onValueSet(int year, int positionInYear) {
            // The month dialog (type 11) reports its value as a month, and the week dialog (type
            // 13) reports it as a week number.
            if (this.dialogType == 11) {
                DatePickerHelper.this.updateCallback(this.dialogType, year, positionInYear, 0, 0, 0, 0, 0, 0);
            } else {
                DatePickerHelper.this.updateCallback(this.dialogType, year, 0, 0, 0, 0, 0, 0, positionInYear);
            }
        }
    }

    class DateTimeListener implements DateTimePickerDialog.DateTimeSetListener {
        public final int dialogType;

        public DateTimeListener(int dialogType) {
            this.dialogType = dialogType;
        }

        @Override
        public void onDateTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
            DatePickerHelper.this.updateCallback(this.dialogType, year, month, dayOfMonth, hourOfDay, minute, 0, 0, 0);
        }
    }

    class TimeListener implements FullTimePickerDialog.OnTimeSetListener {
        public final int dialogType;

        public TimeListener(int dialogType) {
            this.dialogType = dialogType;
        }

        @Override
        public void onTimeSet(int hourOfDay, int minute, int second, int milli) {
            DatePickerHelper.this.updateCallback(this.dialogType, 0, 0, 0, hourOfDay, minute, second, milli, 0);
        }
    }

    public interface Callback2 {
        void onResult(double value);
    }

    private class DateListener implements DatePickerDialog.OnDateSetListener {
        public final int dialogType;

        public DateListener(int dialogType) {
            this.dialogType = dialogType;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            DatePickerHelper.this.updateCallback(this.dialogType, year, month, dayOfMonth, 0, 0, 0, 0, 0);
        }
    }

    public DatePickerHelper(Context context, Callback2 callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void dismissDialog() {
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }

    public void showDialog(int dialogType, double value, double min, double max, double step) {
        Calendar instance;
        // NaN means there is no initial value, so the dialog starts at the current local time with
        // milliseconds cleared.
        if (Double.isNaN(value)) {
            instance = Calendar.getInstance();
            instance.set(Calendar.MILLISECOND, 0);
        } else if (dialogType == 11) {
            instance = MonthValues.toCalendar(value);
        } else if (dialogType == 13) {
            instance = WeekValues.toCalendar(value);
        } else {
            // Other types read the value as UTC epoch milliseconds. Moving the Gregorian change to
            // the earliest instant makes the calendar purely Gregorian.
            GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            instance = calendar;
            calendar.setGregorianChange(new Date(Long.MIN_VALUE));
            calendar.setTimeInMillis((long) value);
        }
        // Each type passes only the fields its dialog uses; any other type shows nothing.
        if (dialogType == 8) {
            showDialog(dialogType, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0, 0, min, max, step);
        } else if (dialogType == 12) {
            showDialog(dialogType, 0, 0, 0, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), 0, 0, 0, min, max, step);
        } else if (dialogType == 9 || dialogType == 10) {
            showDialog(dialogType, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND), instance.get(Calendar.MILLISECOND), 0, min, max, step);
        } else if (dialogType == 11) {
            showDialog(dialogType, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 0, 0, 0, 0, 0, 0, min, max, step);
        } else if (dialogType == 13) {
            showDialog(dialogType, WeekValues.getYear(instance), 0, 0, 0, 0, 0, 0, WeekValues.getWeek(instance), min, max, step);
        }
    }

    /**
     * Converts the picked fields into the double the callback expects, by type: months since 1970,
     * the week calendar's milliseconds, milliseconds since midnight, or UTC epoch milliseconds.
     */
    public void updateCallback(int dialogType, int year, int month, int day, int hour, int minute, int second, int millis, int week) {
        if (!this.updating) {
            this.updating = true;
            // Example: March 1971 is month 2 (zero-based), giving (1971 - 1970) * 12 + 2 = 14.
            if (dialogType == 11) {
                // Month values are counted in months since January 1970.
                this.callback.onResult((double) (((year - 1970) * 12) + month));
            } else if (dialogType == 13) {
                this.callback.onResult((double) WeekValues.createCalendar(year, week).getTimeInMillis());
            } else if (dialogType == 12) {
                // A time-only value is milliseconds since midnight; for example, 13:45:30.250
                // gives 49,530,250.
                this.callback.onResult((double) (((TimeUnit.HOURS.toMillis((long) hour) + TimeUnit.MINUTES.toMillis((long) minute)) + TimeUnit.SECONDS.toMillis((long) second)) + ((long) millis)));
            } else {
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                Calendar instance = Calendar.getInstance(timeZone);
                // Clearing first zeroes every field not set below, so the result is exactly the
                // picked instant in UTC.
                instance.clear();
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, day);
                instance.set(Calendar.HOUR_OF_DAY, hour);
                instance.set(Calendar.MINUTE, minute);
                instance.set(Calendar.SECOND, second);
                instance.set(Calendar.MILLISECOND, millis);
                this.callback.onResult((double) instance.getTimeInMillis());
            }
        }
    }

    public void showDialog(int dialogType, int year, int month, int day, int hour, int minute, int second, int millis, int week, double min, double max, double step) {
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        // The step is truncated to an int and used only by the time dialog.
        int stepMillis = (int) step;
        if (dialogType == 8) {
            CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this.mContext, new DateListener(dialogType), year, month, day);
            Preconditions.setupDatePicker(datePickerDialog.getDatePicker(), datePickerDialog, year, month, day, 0, 0, (long) min, (long) max);
            datePickerDialog.setTitle(this.mContext.getText(R.string.date_picker_dialog_title));
            this.mDialog = datePickerDialog;
        } else if (dialogType == 12) {
            this.mDialog = new FullTimePickerDialog(this.mContext, 0, hour, minute, second, millis, (int) min, (int) max, stepMillis, DateFormat.is24HourFormat(this.mContext), new TimeListener(dialogType));
        } else if (dialogType == 9 || dialogType == 10) {
            this.mDialog = new DateTimePickerDialog(this.mContext, new DateTimeListener(dialogType), year, month, day, hour, minute, DateFormat.is24HourFormat(this.mContext), min, max);
        } else if (dialogType == 11) {
            this.mDialog = new MonthPickerDialog(this.mContext, new MonthListener(dialogType), year, month, min, max);
        } else if (dialogType == 13) {
            this.mDialog = new WeekPickerDialog(this.mContext, new MonthListener(dialogType), year, week, min, max);
        }
        // The dialog itself handles the positive button, so each dialog class used here must
        // implement DialogInterface.OnClickListener or this cast throws.
        this.mDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.mContext.getText(R.string.date_picker_dialog_set), (DialogInterface.OnClickListener) this.mDialog);
        // The cancel button has no listener of its own and just closes the dialog without
        // reporting a value.
        this.mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.mContext.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        this.mDialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.mContext.getText(R.string.date_picker_dialog_clear), new ClearButtonListener(this));
        this.mDialog.setOnDismissListener(new PuffinDismissListener(this));
        // Reset just before showing, so the new dialog's first result reaches the callback.
        this.updating = false;
        this.mDialog.show();
    }
}
