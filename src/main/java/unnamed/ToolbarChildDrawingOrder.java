/*
 * Sets the order in which the tablet toolbar's RecyclerView draws its children, so the active tab
 * is painted last, on top of its neighbours.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.fenvoro.app.tabbar.TabletWebPageToolbar;
import com.fenvoro.app.view.WrapContentLinearLayoutManager;
import com.fenvoro.tab.TabManager;

public class ToolbarChildDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {

    public final TabletWebPageToolbar toolbar;
    public final WrapContentLinearLayoutManager layoutManager;

    public ToolbarChildDrawingOrder(TabletWebPageToolbar toolbar, WrapContentLinearLayoutManager
            layoutManager) {
        this.toolbar = toolbar;
        this.layoutManager = layoutManager;
    }

    @Override public int onGetChildDrawingOrder(int childCount, int current) {
        // Position of the active tab among the visible children; it is drawn last so it stays on top.
        int zIndex = TabManager.fromReference(toolbar.tabManagerRef).mActivePosition -
                layoutManager.findFirstVisibleItemPosition();

        // Example with childCount 5 and zIndex 2: current 0 to 4 returns 0, 1, 4, 3, 2, so the
        // active tab is drawn last. If zIndex is at least childCount, the first branch catches
        // every current and the order is unchanged; if it is negative, the order is fully
        // reversed.
        if(current < zIndex) {
            return current; // don't flip
        } else if(zIndex < 0 || zIndex >= childCount) {
            return childCount - 1 - current; // always flip
        } else if(current == childCount - 1){
            return zIndex;
        } else {
            return zIndex + childCount - 1 - current;
        }
    }
}
