/*
 * Makes the tapped tab active: the tab is read from the view's tag, and both the old and the new
 * active positions are marked changed before the manager switches.
 */
package unnamed;

import android.view.View;

import com.fenvoro.tab.TabManager;

public class TabClickListener implements View.OnClickListener {
    public final TabToolbarAdapter adapter;

    public TabClickListener(TabToolbarAdapter tabAdapter) {
        adapter = tabAdapter;
    }

    @Override
    public void onClick(View view) {
        com.fenvoro.tab.Tab tab = (com.fenvoro.tab.Tab) view.getTag();
        TabManager tabManager = TabManager.fromReference(adapter.tabManager);
        adapter.notifyItemChanged(tabManager.mActivePosition);
        int position = tabManager.indexOfTab(tab);
        adapter.notifyItemChanged(position);
        tabManager.setActiveTab(position);
    }
}
