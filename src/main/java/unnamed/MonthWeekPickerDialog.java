package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A dialog picking a year and a position in it (a month or a week), kept between the minimum and
 * maximum value given. A minimum not below the maximum means no limit beyond 1900 to 2100.
 */
public abstract class MonthWeekPickerDialog extends AlertDialog
        implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface OnValueSetListener {
        void onValueSet(int year, int positionInYear);
    }

    public final OnValueSetListener listener;
    public final NumberPicker positionPicker;
    public final NumberPicker yearPicker;
    public int minYear = 1900;
    public int minPosition = -1;
    public int maxYear = 2100;
    public int maxPosition = -1;

    public MonthWeekPickerDialog(Context context, OnValueSetListener listener, int year, int position,
            double minValue, double maxValue) {
        super(context, 0);
        this.listener = listener;
        if (minValue < maxValue) {
            Calendar min = getDateForValue(minValue);
            Calendar max = getDateForValue(maxValue);
            minYear = getYear(min);
            minPosition = getPosition(min);
            maxYear = getYear(max);
            maxPosition = getPosition(max);
        }
        positionPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        positionPicker.setOnValueChangedListener(this);
        yearPicker.setOnValueChangedListener(this);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(positionPicker);
        layout.addView(yearPicker);
        setView(layout);
        update(year, position);
    }

    public abstract Calendar getDateForValue(double value);

    public abstract int getYear(Calendar date);

    public abstract int getPosition(Calendar date);

    public abstract int getFirstPosition(int year);

    public abstract int getLastPosition(int year);

    /**
     * Labels for the positions from first to last, or null to show the numbers.
     */
    public abstract String[] getLabels(int first, int last);

    public final void update(int year, int position) {
        year = Math.max(minYear, Math.min(maxYear, year));
        int first = year == minYear && minPosition >= 0 ? minPosition : getFirstPosition(year);
        int last = year == maxYear && maxPosition >= 0 ? maxPosition : getLastPosition(year);
        position = Math.max(first, Math.min(last, position));
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);
        positionPicker.setDisplayedValues(null);
        positionPicker.setMinValue(first);
        positionPicker.setMaxValue(last);
        positionPicker.setDisplayedValues(getLabels(first, last));
        positionPicker.setValue(position);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        update(yearPicker.getValue(), positionPicker.getValue());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            listener.onValueSet(yearPicker.getValue(), positionPicker.getValue());
        }
    }
}
