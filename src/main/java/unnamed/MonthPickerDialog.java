package unnamed;

import android.content.Context;

import com.fenvoro.puffinCloudappsPaid.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Picks a month (0 to 11) of a year; values are months since January 1970.
 */
public class MonthPickerDialog extends MonthWeekPickerDialog {
    public MonthPickerDialog(Context context, OnValueSetListener listener, int year, int month, double minValue, double maxValue) {
        super(context, listener, year, month, minValue, maxValue);
        setTitle(R.string.month_picker_dialog_title);
    }

    @Override
    public Calendar getDateForValue(double value) {
        return MonthValues.toCalendar(value);
    }

    @Override
    public int getYear(Calendar date) {
        return date.get(Calendar.YEAR);
    }

    @Override
    public int getPosition(Calendar date) {
        return date.get(Calendar.MONTH);
    }

    @Override
    public int getFirstPosition(int year) {
        return 0;
    }

    @Override
    public int getLastPosition(int year) {
        return 11;
    }

    @Override
    public String[] getLabels(int first, int last) {
        return Arrays.copyOfRange(DateFormatSymbols.getInstance().getShortMonths(), first, last + 1);
    }
}
