package unnamed;

import android.view.View;

import com.fenvoro.app.alltabs.TabGalleryViewHolder;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

/**
 * Close button of a grid cell; the adapter puts the cell's tab in the button's tag.
 */
public class CloseTabClickListener implements View.OnClickListener {
    public final TabGalleryViewHolder holder;

    public CloseTabClickListener(TabGalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger2.logEvent("AllTabs_Tab_Close");
        TabManager.fromReference(holder.tabManagerRef).onTabRequestClose((Tab) v.getTag());
    }
}
