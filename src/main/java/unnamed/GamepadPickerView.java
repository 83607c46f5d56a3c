package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Picks the key a gamepad button sends: the left wheel chooses the kind of key, the right wheel
 * the key. OK stores the choice under the button's preference key and tells the listener.
 */
public class GamepadPickerView extends LinearLayout {

    public interface Listener {
        void onValueSelected(String key, String selectedValue);
    }

    public final int functionType = 0;
    public final int directionType = 1;
    public final int alphabetType = 2;
    public final int numericType = 3;
    public final int modifierType = 4;
    public final int otherType = 5;

    public String key;
    public Listener mDelegate;
    public final NumberPicker typePicker;
    public final NumberPicker valuePicker;

    public GamepadPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(HORIZONTAL);
        typePicker = new NumberPicker(context);
        valuePicker = new NumberPicker(context);
        typePicker.setMinValue(functionType);
        typePicker.setMaxValue(otherType);
        typePicker.setDisplayedValues(getResources().getStringArray(R.array.gamepad_type_item));
        typePicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
            String[] items = getItems(newValue);
            valuePicker.setDisplayedValues(null);
            valuePicker.setMinValue(0);
            valuePicker.setMaxValue(items.length - 1);
            valuePicker.setDisplayedValues(items);
            valuePicker.setValue(0);
        });
        pickers.addView(typePicker);
        pickers.addView(valuePicker);
        addView(pickers);

        Button okButton = new Button(context);
        okButton.setText(R.string.alert_dialog_ok);
        okButton.setOnClickListener(v -> {
            String value = getItems(typePicker.getValue())[valuePicker.getValue()];
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(key, value).apply();
            if (mDelegate != null) {
                mDelegate.onValueSelected(key, value);
            }
        });
        addView(okButton);
    }

    public boolean containsValue(String[] items, String value) {
        for (String item : items) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public String[] getItems(int type) {
        switch (type) {
            case functionType:
                return getResources().getStringArray(R.array.gamepad_function_item);
            case directionType:
                return getResources().getStringArray(R.array.gamepad_direction_item);
            case alphabetType:
                return getResources().getStringArray(R.array.gamepad_alphabet_item);
            case numericType:
                return getResources().getStringArray(R.array.gamepad_numeric_item);
            case modifierType:
                return getResources().getStringArray(R.array.gamepad_modifier_item);
            default:
                return getResources().getStringArray(R.array.gamepad_other_item);
        }
    }
}
