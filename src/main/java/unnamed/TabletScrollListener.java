package unnamed;

import android.support.v7.widget.RecyclerView;

import com.fenvoro.app.tabbar.TabletToolbarRecyclerView;

public class TabletScrollListener extends RecyclerView.OnScrollListener {
    public final TabletToolbarRecyclerView toolbar;

    public TabletScrollListener(TabletToolbarRecyclerView tabletToolbarRecyclerView) {
        this.toolbar = tabletToolbarRecyclerView;
    }

    /**
     * Adds each horizontal delta dx to the toolbar offset, and vertical scroll is ignored. For
     * example, offset 100 with dx = -30 becomes 70.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TabletToolbarRecyclerView tabletToolbarRecyclerView = this.toolbar;
        tabletToolbarRecyclerView.mScrollOffset = tabletToolbarRecyclerView.mScrollOffset + dx;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
