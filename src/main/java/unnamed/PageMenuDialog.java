package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvoro.app.MainView;
import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.settings.SlidingMenu;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

/**
 * The page menu opened by the menu key: the sliding menu with the page actions.
 */
public class PageMenuDialog extends Dialog {
    public final SlidingMenu slidingMenu;
    public final SlidingMenuAdapter adapter;
    public final ScopeHolder eventBus;

    public PageMenuDialog(MultiTabActivity activity, TabManager tabManager, MainView mainView) {
        super(activity);
        slidingMenu = (SlidingMenu) LayoutInflater.from(activity).inflate(R.layout.dialog_page_menu, null);
        setContentView(slidingMenu);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.TOP | Gravity.END);
        adapter = new SlidingMenuAdapter(activity, 0, tabManager, mainView);
        slidingMenu.setMenuAdapter(adapter);
        eventBus = ScopeHolder.get(activity);
    }

    @Subscribe
    public void onEvent(MenuRefreshEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(CloseDialogEvent event) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        slidingMenu.onMenuVisibilityChanged(true);
    }

    @Override
    public void onStop() {
        slidingMenu.onMenuVisibilityChanged(false);
        eventBus.unregister(this);
        super.onStop();
    }
}
