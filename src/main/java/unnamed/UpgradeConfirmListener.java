package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.LemonUtilities;

/**
 * OK on the suggested-upgrade prompt: opens the store page and closes the web dialog.
 */
public class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    public final UpgradeDialogListener listener;

    public UpgradeConfirmListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LemonUtilities.openMarketPage(listener.activity);
        if (listener.activity.updateChecker != null) {
            listener.activity.updateChecker.hide();
        }
    }
}
