package unnamed;

import android.view.View;

import com.fenvoro.app.settings.DebugSettingsDialog;

/**
 * The toolbar's right button closes the debug settings.
 */
public class RightButtonListener implements View.OnClickListener {
    public final DebugSettingsDialog dialog;

    public RightButtonListener(DebugSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
