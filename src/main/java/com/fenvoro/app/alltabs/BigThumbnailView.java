/*
 * Shows the tabs as a deck of cards, used by AllTabsView in place of the grid for mode ONE on a
 * phone in portrait. The constructor inflates and binds the layout, sets the card layout and
 * initializes the deck with an AllTabsCallback. It then posts a ThumbnailPostRunnable to the deck,
 * so that runnable runs on a later pass of the UI thread, after construction. TabAddedEvent
 * refreshes happen only while the active flag, set through setActive, is true.
 */
package com.fenvoro.app.alltabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.appeaser.deckview.views.DeckChildView;
import com.appeaser.deckview.views.DeckView;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

import unnamed.Subscribe;
import unnamed.AllTabsCallback;
import unnamed.Preconditions;
import unnamed.TabAddedEvent;
import unnamed.ThumbnailPostRunnable;
import unnamed.ThumbnailReadyEvent;

public class BigThumbnailView extends FrameLayout {
    public static final String LOGTAG = BigThumbnailView.class.getName();
    @NonNull
    public final WeakReference<TabManager> tabManagerRef;
    public boolean active;

    public DeckView mDeckView;

    public BigThumbnailView(@NonNull Context context, @NonNull WeakReference<TabManager> tabManagerRef) {
        super(context);
        this.tabManagerRef = tabManagerRef;
        LayoutInflater.from(context).inflate(R.layout.view_big_thumbnail, this);
        ButterKnife.bind(this, this);
        mDeckView.setChildViewLayout(R.layout.puffin_deck_child_view);
        AllTabsCallback tabsCallback = new AllTabsCallback(this);
        mDeckView.initialize(tabsCallback, 400, 600);
        mDeckView.post(new ThumbnailPostRunnable(this));
    }

    public static void setActive(BigThumbnailView view, boolean active) {
        view.active = active;
    }

    public static WeakReference<TabManager> getTabManagerRef(BigThumbnailView view) {
        return view.tabManagerRef;
    }

    static public boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The child is held weakly, so a card that has gone is skipped; a card shows the tab's
     * thumbnail and title and is marked activated when it is the TabManager's active tab.
     */
    public void updateChildView(Tab tab, WeakReference<DeckChildView<Tab>> cb) {
        Bitmap bitmap = tab.getThumbnail(1);
        if (cb.get() != null) {
            cb.get().onDataLoaded(tab, bitmap, tab.getDisplayTitle());
            cb.get().setActivated(Preconditions.getActiveTab(tabManagerRef) == tab);
        }
    }

    public void notifyDataSetChanged() {
        mDeckView.notifyDataSetChanged();
        // After the refresh the deck scrolls to the active tab.
        mDeckView.scrollToItem(Preconditions.getActiveTab(tabManagerRef));
    }

    @Subscribe
    public void onEvent(ThumbnailReadyEvent event) {
        mDeckView.updateThumbnail(event.tab, event.bitmap);
    }

    @Subscribe
    public void onEvent(TabAddedEvent event) {
        if (active) notifyDataSetChanged();
    }


}
