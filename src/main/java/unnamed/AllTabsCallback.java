/*
 * Connects the all-tabs deck view to the tab manager. The deck reads its items from the manager's
 * tab list, and each card is bound through the thumbnail view. Tabs are closed through the
 * manager, and a tap is posted as a TabEvent on the dispatcher scoped to the view's context. The
 * manager is looked up through a reference taken from the thumbnail view on every call.
 */
package unnamed;

import com.appeaser.deckview.views.DeckView;
import com.fenvoro.app.alltabs.BigThumbnailView;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AllTabsCallback implements DeckView.Callback<com.fenvoro.tab.Tab> {
    public final BigThumbnailView thumbnailView;

    public AllTabsCallback(BigThumbnailView bigThumbnailView) {
        this.thumbnailView = bigThumbnailView;
    }

    public void unloadViewData(com.fenvoro.tab.Tab tab) {
    }

    public void loadViewData(WeakReference weakReference, com.fenvoro.tab.Tab tab) {
        BigThumbnailView bigThumbnailView = this.thumbnailView;
        bigThumbnailView.setActive(bigThumbnailView, false);
        this.thumbnailView.updateChildView(tab, weakReference);
    }

    public void onViewDismissed(com.fenvoro.tab.Tab tab, boolean byButton) {
        if (byButton) {
            AnalyticsLogger2.logEvent("AllTabs_Tab_Close");
        } else {
            AnalyticsLogger2.logEvent("AllTabs_Tab_Close_Swipe");
        }
        // The manager reference can resolve to null; in that case the close request is skipped,
        // but the deck is still refreshed and scrolled below.
        TabManager fromWeakReference = TabManager.fromReference(this.thumbnailView.getTabManagerRef(this.thumbnailView));
        if (fromWeakReference != null) {
            fromWeakReference.onTabRequestClose(tab);
        }
        BigThumbnailView bigThumbnailView = this.thumbnailView;
        // After a close, the deck reloads from getData and then scrolls to whichever tab the
        // manager now reports as current.
        bigThumbnailView.mDeckView.notifyDataSetChanged();
        BigThumbnailView bigThumbnailView2 = this.thumbnailView;
        bigThumbnailView2.mDeckView.scrollToChild(Preconditions.getCurrentTabIndex(bigThumbnailView2.getTabManagerRef(this.thumbnailView)));
    }

    public ArrayList<com.fenvoro.tab.Tab> getData() {
        // Returns the manager's own list object rather than a copy, so the deck sees tabs removed
        // by onTabRequestClose.
        return TabManager.fromReference(this.thumbnailView.getTabManagerRef(this.thumbnailView)).mTabs;
    }

    /**
     * Logs the event and posts a TabEvent for this tab on the dispatcher scoped to the
     * view's context.
     */
    public void onItemClick(com.fenvoro.tab.Tab tab) {
        AnalyticsLogger2.logEvent("AllTabs_Tab");
        ScopeHolder.get(this.thumbnailView.getContext()).dispatcher.post(new TabEvent(tab));
    }
}
