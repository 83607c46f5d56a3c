/*
 * Asks for confirmation before all tabs are removed. The dialog's delete button hands off to
 * RemoveAllTabsConfirmListener, and its cancel button has no listener.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.puffinCloudappsPaid.R;

public class RemoveAllTabsClickListener implements View.OnClickListener {
    public final AllTabsView allTabsView;

    public RemoveAllTabsClickListener(AllTabsView allTabsView) {
        this.allTabsView = allTabsView;
    }

    public void onClick(View view) {
        new ThemedAlertDialogBuilder(view.getContext()).setTitle(R.string.remove_all_tabs_confirm).setPositiveButton(R.string.delete, new RemoveAllTabsConfirmListener(this)).setNegativeButton(R.string.alert_dialog_cancel, null).show();
    }
}
