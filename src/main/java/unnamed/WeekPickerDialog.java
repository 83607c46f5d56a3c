package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

import java.util.Calendar;

/**
 * Picks an ISO week (1 to 52 or 53) of a year; values are the milliseconds of the week's Monday.
 */
public class WeekPickerDialog extends MonthWeekPickerDialog {
    public WeekPickerDialog(Context context, OnValueSetListener listener, int year, int week, double minValue, double maxValue) {
        super(context, listener, year, week, minValue, maxValue);
        setTitle(R.string.week_picker_dialog_title);
    }

    @Override
    public Calendar getDateForValue(double value) {
        return WeekValues.toCalendar(value);
    }

    @Override
    public int getYear(Calendar date) {
        return WeekValues.getYear(date);
    }

    @Override
    public int getPosition(Calendar date) {
        return WeekValues.getWeek(date);
    }

    @Override
    public int getFirstPosition(int year) {
        return 1;
    }

    @Override
    public int getLastPosition(int year) {
        return WeekValues.getWeeksInYear(year);
    }

    @Override
    public String[] getLabels(int first, int last) {
        return null;
    }
}
