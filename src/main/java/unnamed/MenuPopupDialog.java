package unnamed;

import android.app.Dialog;
import android.view.ViewGroup;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

/**
 * Full-window dialog with the view of all tabs, opened from the tab-list button.
 */
public class MenuPopupDialog extends Dialog {
    public final AllTabsView allTabsView;
    public final ScopeHolder eventBus;

    public MenuPopupDialog(MultiTabActivity activity, boolean incognito, WeakReference<TabManager> tabManagerRef) {
        super(activity, R.style.AllTabsDialog);
        allTabsView = new AllTabsView(activity, incognito, tabManagerRef);
        setContentView(allTabsView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        eventBus = ScopeHolder.get(activity);
    }

    /**
     * The view posts this once a picked tab is active or a tab was added from it; the tab list then
     * closes.
     */
    @Subscribe
    public void onEvent(RedrawEvent event) {
        dismiss();
    }

    @Subscribe
    public void onEvent(CloseDialogEvent event) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        allTabsView.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        allTabsView.onStop();
        super.onStop();
    }
}
