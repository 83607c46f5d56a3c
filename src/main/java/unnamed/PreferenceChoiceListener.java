/*
 * Saves the value chosen on a preference's two pickers into the default shared preferences, then
 * notifies the preference's listener if one is set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public class PreferenceChoiceListener implements View.OnClickListener {

    public final DualPickerPreference preference;

    public PreferenceChoiceListener(DualPickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.preference.getContext()).edit();
        int option1 = DualPickerPreference.getFirstPicker(this.preference).getValue();
        int option2 = DualPickerPreference.getSecondPicker(this.preference).getValue();
        // The first picker picks a row of entry values and the second an index within it; e.g.
        // values 1 and 2 store element 2 of the array for option 1.
        String s2 = DualPickerPreference.getEntryValues(this.preference, option1)[option2];
        editor.putString(DualPickerPreference.getPreferenceKey(this.preference), s2);
        // apply() writes to disk in the background, but the new value is already in memory when
        // the listener runs.
        editor.apply();
        if (DualPickerPreference.getListener(this.preference) != null) {
            DualPickerPreference.getListener(this.preference).onValueChanged(DualPickerPreference.getPreferenceKey(this.preference), s2);
        }
    }
}
