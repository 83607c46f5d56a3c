package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.fenvoro.app.MultiTabActivity;

/**
 * Enables the OK button of the search engine chooser once an engine is checked.
 */
public class SearchEngineCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MultiTabActivity activity;
    public final View okButton;

    public SearchEngineCheckListener(MultiTabActivity activity, View okButton) {
        this.activity = activity;
        this.okButton = okButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        okButton.setEnabled(checkedId != -1);
    }
}
