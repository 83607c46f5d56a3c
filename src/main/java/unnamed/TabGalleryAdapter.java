/*
 * Feeds the all-tabs gallery from a weakly referenced TabManager, showing one item per tab. The
 * view type is the ordinal of the current span mode from AppSettings, so a scale change produces
 * holders sized with the new span count. RecyclerView asks for the view type before it creates or
 * binds a holder, so the spanMode field used in binding normally holds the value just read.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.app.alltabs.AllTabsSeekBar;
import com.fenvoro.app.alltabs.TabGalleryViewHolder;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

/**
 * RecyclerView adapter for the all-tabs gallery.
 */
public class TabGalleryAdapter extends RecyclerView.Adapter {
    public final WeakReference<TabManager> tabManagerRef;

    public View.OnClickListener clickListener = null;
    public AllTabsSeekBar.SpanMode spanMode = null;

    public TabGalleryAdapter(View.OnClickListener onClickListener, WeakReference<TabManager> tabManagerRef) {
        this.clickListener = onClickListener;
        this.tabManagerRef = tabManagerRef;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_tab_gallery, parent, false);
        // The view type is turned back into a SpanMode by ordinal, matching getItemViewType.
        AllTabsSeekBar.SpanMode vSpanMode = AllTabsSeekBar.SpanMode.values()[viewType];

        return new TabGalleryViewHolder(itemView, clickListener, tabManagerRef, vSpanMode.getSpanCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabGalleryViewHolder itemHolder = (TabGalleryViewHolder) holder;

        // The setting is read lazily here only if no view type has been requested yet.
        if (spanMode == null) spanMode = AppSettings.sInstance.getAllTabsScale();

        Tab tab = TabManager.fromReference(tabManagerRef).getTabAt(position);

        // The span count sets the thumbnail size requested from the tab.
        int thumbanilWidth = spanMode.getSpanCount();

        // The item view is tagged with its holder and the close button with the tab, so click
        // handlers can recover both.
        itemHolder.itemView.setTag(itemHolder);
        itemHolder.tab = tab;

        itemHolder.closeSingleTabBtn.setTag(tab);
        itemHolder.text.setText(tab.getDisplayTitle());


        TabManager tabManager = TabManager.fromReference(itemHolder.tabManagerRef);
        // Only the item whose position equals the manager's active position is drawn activated.
        itemHolder.mFrameLayout.setActivated(position == tabManager.mActivePosition);

        itemHolder.imageView.setImageBitmap(tab.getThumbnail(thumbanilWidth));
    }

    @Override
    public int getItemCount() {
        return TabManager.fromReference(tabManagerRef).getTabCount();
    }

    @Override
    public int getItemViewType(int position) {
        // This refreshes the shared spanMode field as a side effect, so later binds use the latest
        // scale.
        spanMode = AppSettings.sInstance.getAllTabsScale();

        return spanMode.ordinal();
    }

}
