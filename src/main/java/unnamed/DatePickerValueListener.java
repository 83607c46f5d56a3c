package unnamed;

import android.widget.NumberPicker;

public class DatePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final YearPositionPicker chooser;

    public DatePickerValueListener(YearPositionPicker chooser) {
        this.chooser = chooser;
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        int newYear = this.chooser.getYear();
        int newDay = this.chooser.getPositionInYear();

        if (picker == YearPositionPicker.positionSpinnerOf(chooser)) {
            // new position in the year
            newDay = newVal;

            if (oldVal == picker.getMaxValue() && newVal == picker.getMinValue()) {
                // wrapped forward past the last position - increment year
                newYear = newYear + 1;
                newDay = this.chooser.getMinPositionInYear(newYear);
            } else if (oldVal == picker.getMinValue() && newVal == picker.getMaxValue()) {
                // wrapped back past the first position - decrement year
                newYear = newYear - 1;
                newDay = this.chooser.getMaxPositionInYear(newYear);
            }
        } else if (picker == YearPositionPicker.yearSpinnerOf(chooser)) {
            // new year
            newYear = newVal;
        } else {
            throw new IllegalArgumentException();
        }

        // set the date when the picker changes value
        this.chooser.setCurrentDate(newYear, newDay);
        // refresh the spinners
        this.chooser.updateSpinners();
        this.chooser.notifyDateChanged();
    }
}
