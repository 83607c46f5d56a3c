/*
 * Click handler for the top bar close control: it logs an analytics event, then asks the tab
 * manager from the holder's reference to close the Tab stored as the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

public class TopBarCloseListener implements View.OnClickListener {
    public final TabViewHolder tabViewHolder;

    public TopBarCloseListener(TabViewHolder tabViewHolder) {
        this.tabViewHolder = tabViewHolder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("TopBar_Close");

        TabManager tabManager =
                TabManager.fromReference(
                        tabViewHolder.tabManagerRef);
        tabManager.onTabRequestClose((Tab) v.getTag());
    }
}
