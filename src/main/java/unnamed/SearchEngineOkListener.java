package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * OK button of the search engine chooser: stores the checked engine, marks the choice made, and
 * closes the dialog.
 */
public class SearchEngineOkListener implements View.OnClickListener {
    public final MultiTabActivity activity;
    public final String[] engineIds;

    public SearchEngineOkListener(MultiTabActivity activity, String[] engineIds) {
        this.activity = activity;
        this.engineIds = engineIds;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = MultiTabActivity.searchEngineDialogOf(activity);
        if (dialog == null) {
            return;
        }
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        int index = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
        if (index >= 0 && index < engineIds.length) {
            AppSettings.startPageSettings.setDefaultEngine(engineIds[index]);
            AppSettings.preferences.prefsEditor.putBoolean("search_engine_selected", true);
            AppSettings.preferences.prefsEditor.apply();
        }
        activity.dismissSearchEngineDialog();
    }
}
