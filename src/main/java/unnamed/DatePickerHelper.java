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
    public AlertDialog mDialog;
    public boolean updating;
    public final Callback2 callback;

    class MonthListener implements MonthWeekPickerDialog.OnValueSetListener {
        public final int dialogType;

        public MonthListener(int i) {
            this.dialogType = i;
        }

        @Override
        public void onValueSet(int year, int positionInYear) {
            if (this.dialogType == 11) {
                DatePickerHelper.this.updateCallback(this.dialogType, year, positionInYear, 0, 0, 0, 0, 0, 0);
            } else {
                DatePickerHelper.this.updateCallback(this.dialogType, year, 0, 0, 0, 0, 0, 0, positionInYear);
            }
        }
    }

    class DateTimeListener implements DateTimePickerDialog.DateTimeSetListener {
        public final int dialogType;

        public DateTimeListener(int i) {
            this.dialogType = i;
        }

        @Override
        public void onDateTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
            DatePickerHelper.this.updateCallback(this.dialogType, year, month, dayOfMonth, hourOfDay, minute, 0, 0, 0);
        }
    }

    class TimeListener implements FullTimePickerDialog.OnTimeSetListener {
        public final int dialogType;

        public TimeListener(int i) {
            this.dialogType = i;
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

        public DateListener(int i) {
            this.dialogType = i;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
            DatePickerHelper.this.updateCallback(this.dialogType, i, i2, i3, 0, 0, 0, 0, 0);
        }
    }

    public DatePickerHelper(Context context, Callback2 callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void dismissDialog() {
        Object obj = (this.mDialog == null || !this.mDialog.isShowing()) ? null : 1;
        if (obj != null) {
            this.mDialog.dismiss();
        }
    }

    public void showDialog(int i, double d, double d2, double d3, double d4) {
        Calendar instance;
        if (Double.isNaN(d)) {
            instance = Calendar.getInstance();
            instance.set(14, 0);
        } else if (i == 11) {
            instance = MonthValues.toCalendar(d);
        } else if (i == 13) {
            instance = WeekValues.toCalendar(d);
        } else {
            GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            instance = calendar;
            calendar.setGregorianChange(new Date(Long.MIN_VALUE));
            calendar.setTimeInMillis((long) d);
        }
        if (i == 8) {
            showDialog(i, instance.get(1), instance.get(2), instance.get(5), 0, 0, 0, 0, 0, d2, d3, d4);
        } else if (i == 12) {
            showDialog(i, 0, 0, 0, instance.get(11), instance.get(12), 0, 0, 0, d2, d3, d4);
        } else if (i == 9 || i == 10) {
            showDialog(i, instance.get(1), instance.get(2), instance.get(5), instance.get(11), instance.get(12), instance.get(13), instance.get(14), 0, d2, d3, d4);
        } else if (i == 11) {
            showDialog(i, instance.get(1), instance.get(2), 0, 0, 0, 0, 0, 0, d2, d3, d4);
        } else if (i == 13) {
            showDialog(i, WeekValues.getYear(instance), 0, 0, 0, 0, 0, 0, WeekValues.getWeek(instance), d2, d3, d4);
        }
    }

    public void updateCallback(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        if (!this.updating) {
            this.updating = true;
            if (i == 11) {
                // Month values are counted in months since January 1970.
                this.callback.onResult((double) (((i2 - 1970) * 12) + i3));
            } else if (i == 13) {
                this.callback.onResult((double) WeekValues.createCalendar(i2, i9).getTimeInMillis());
            } else if (i == 12) {
                this.callback.onResult((double) (((TimeUnit.HOURS.toMillis((long) i4) + TimeUnit.MINUTES.toMillis((long) i5)) + TimeUnit.SECONDS.toMillis((long) i6)) + ((long) i7)));
            } else {
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                Calendar instance = Calendar.getInstance(timeZone);
                instance.clear();
                instance.set(1, i2);
                instance.set(2, i3);
                instance.set(5, i4);
                instance.set(11, i5);
                instance.set(12, i6);
                instance.set(13, i7);
                instance.set(14, i8);
                this.callback.onResult((double) instance.getTimeInMillis());
            }
        }
    }

    public void showDialog(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, double d, double d2, double d3) {
        Object obj = (this.mDialog == null || !this.mDialog.isShowing()) ? null : 1;
        if (obj != null) {
            this.mDialog.dismiss();
        }
        int i10 = (int) d3;
        if (i == 8) {
            CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this.mContext, new DateListener(i), i2, i3, i4);
            Preconditions.setupDatePicker(datePickerDialog.getDatePicker(), datePickerDialog, i2, i3, i4, 0, 0, (long) d, (long) d2);
            datePickerDialog.setTitle(this.mContext.getText(R.string.date_picker_dialog_title));
            this.mDialog = datePickerDialog;
        } else if (i == 12) {
            this.mDialog = new FullTimePickerDialog(this.mContext, 0, i5, i6, i7, i8, (int) d, (int) d2, i10, DateFormat.is24HourFormat(this.mContext), new TimeListener(i));
        } else if (i == 9 || i == 10) {
            this.mDialog = new DateTimePickerDialog(this.mContext, new DateTimeListener(i), i2, i3, i4, i5, i6, DateFormat.is24HourFormat(this.mContext), d, d2);
        } else if (i == 11) {
            this.mDialog = new MonthPickerDialog(this.mContext, new MonthListener(i), i2, i3, d, d2);
        } else if (i == 13) {
            this.mDialog = new WeekPickerDialog(this.mContext, new MonthListener(i), i2, i9, d, d2);
        }
        this.mDialog.setButton(-1, this.mContext.getText(R.string.date_picker_dialog_set), (DialogInterface.OnClickListener) this.mDialog);
        this.mDialog.setButton(-2, this.mContext.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        this.mDialog.setButton(-3, this.mContext.getText(R.string.date_picker_dialog_clear), new ClearButtonListener(this));
        this.mDialog.setOnDismissListener(new PuffinDismissListener(this));
        this.updating = false;
        this.mDialog.show();
    }
}
