/*
 * RecyclerView adapter that lists the tabs of a TabManager reached through a weak reference.
 * getItemViewType compares each position with the manager's mActivePosition: type 0 marks the
 * active tab and type 1 the others. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder from the tab at that position. Every holder's item view gets a
 * click listener that points back to this adapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

public class TabToolbarAdapter extends RecyclerView.Adapter {

    @NonNull
    public WeakReference<TabManager> tabManager;

    public TabToolbarAdapter(WeakReference<TabManager> inTabManager) {
        super();
        tabManager = inTabManager;
    }

    public void refreshActiveTab() {
        // Only the active position is notified, so that one row is re-bound and its view type is
        // checked again.
        notifyItemChanged(TabManager.fromReference(tabManager).mActivePosition);
    }

    @Override
    public int getItemCount() {
        TabManager ref = TabManager.fromReference(tabManager);
        // With the manager gone, the list reports zero items.
        return ref == null ? 0 : ref.getTabCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) viewHolder;
        Tab tab = TabManager.fromReference(tabManager).getTabAt(position);
        // A null tab skips binding, so the holder keeps its previous contents.
        if (tab != null) {
            tabViewHolder.bindTab(tab);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Context context = parent.getContext();
        if (viewType == 0) {
            View toolbarTabView = LayoutInflater.from(context).inflate(R.layout.item_toolbar_tab, parent, false);
            viewHolder = new TabViewHolder(toolbarTabView, tabManager);
        } else {
            View inactiveToolbarTabView = LayoutInflater.from(context).inflate(R.layout.item_toolbar_tab_inactive, parent, false);
            viewHolder = new TabViewHolder(inactiveToolbarTabView, tabManager);
        }
        viewHolder.itemView.setOnClickListener(new TabClickListener(this));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == TabManager.fromReference(tabManager).mActivePosition ? 0 : 1;
    }
}
