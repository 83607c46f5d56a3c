/*
 * Click listener that dismisses the ChestnutMenuDialog passed to its constructor, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.settings.ChestnutMenuDialog;

public class ChestnutMenuDismissListener implements View.OnClickListener {

    public final ChestnutMenuDialog dialog;

    public ChestnutMenuDismissListener(ChestnutMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
