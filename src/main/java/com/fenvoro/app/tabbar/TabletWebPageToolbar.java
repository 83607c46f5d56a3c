/*
 * A tablet web toolbar that shows the open tabs as a horizontal RecyclerView, next to back,
 * forward and add-tab buttons. setTabManager must run first, because it creates the
 * TabToolbarAdapter that updateContent, onRestart and every event handler cast and use. register
 * and unregister are a pair: they attach this toolbar and the tab-list button to the event bus,
 * and the tab strip to the ScopeHolder scope. Tab events then keep the strip rows and the enabled
 * state of the back and forward buttons in step with the TabManager.
 */
package com.fenvoro.app.tabbar;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoro.app.view.WebPageToolbar;
import com.fenvoro.app.view.WrapContentLinearLayoutManager;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
import com.shamanland.fonticon.FontIconView;

import java.lang.ref.WeakReference;

import unnamed.TabletAddTabClickListener;
import unnamed.LeftSpacingDecoration;
import unnamed.NextButtonListener;
import unnamed.Preconditions;
import unnamed.ScopeHolder;
import unnamed.Subscribe;
import unnamed.TabChangedEvent;
import unnamed.TabClosingEvent;
import unnamed.NavigationHistoryChangedEvent;
import unnamed.ActiveTabChangedEvent;
import unnamed.TabToolbarAdapter;
import unnamed.TabletBackClickListener;
import unnamed.ToolbarChildDrawingOrder;

public class TabletWebPageToolbar extends WebPageToolbar {

    public FontIconView mAddTabBtn;

    public TabletToolbarRecyclerView mToolbarRecyclerView;

    public View mBackBtn;

    public View mNextBtn;

    public TabletWebPageToolbar(Context context, AttributeSet attrs) {
        // The views used below are dereferenced right after super().
        // TabletWebPageToolbar_ViewBinding must therefore have filled them in by this point.
        super(context, attrs);

        mAddTabBtn.setOnClickListener(new TabletAddTabClickListener(this));

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mToolbarRecyclerView.setLayoutManager(layoutManager);
        mToolbarRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The dimension is negated before the int cast, so the decoration receives a negative
        // pixel value. For example, 48.0 px becomes -48.
        mToolbarRecyclerView.addItemDecoration(new LeftSpacingDecoration((int) -context.getResources().getDimension(R.dimen.size_24_dp)));
        // The drawing-order callback receives the same layout manager that was installed above.
        mToolbarRecyclerView.setChildDrawingOrderCallback(new ToolbarChildDrawingOrder(this, layoutManager));

        mBackBtn.setOnClickListener(new TabletBackClickListener(this));
        mNextBtn.setOnClickListener(new NextButtonListener(this));
    }

    @Override
    public void register() {
        eventBus.register(this);
        eventBus.register(mGotoTabListButton);
        // Registering the tab strip here lets its TabRemovedEvent handler receive events.
        // unregister must remove the same three registrations.
        ScopeHolder.get(getContext()).register(mToolbarRecyclerView);
    }

    @Override
    public void unregister() {
        eventBus.unregister(this);
        eventBus.unregister(mGotoTabListButton);
        ScopeHolder.get(getContext()).unregister(mToolbarRecyclerView);
    }

    @Override
    public void updateContent() {
        ((TabToolbarAdapter) mToolbarRecyclerView.getAdapter()).refreshActiveTab();
    }

    @Subscribe
    public void onEvent(TabClosingEvent event) {
        // The closing tab is looked up by its page id in the current TabManager. Only that row is
        // then rebound.
        int position = TabManager.fromReference(tabManagerRef).indexOfTabById(event.tab.getPageId());

        TabToolbarAdapter adapter = (TabToolbarAdapter) mToolbarRecyclerView.getAdapter();
        adapter.notifyItemChanged(position);
    }

    @Subscribe
    public void onEvent(NavigationHistoryChangedEvent event) {
        Tab activeTab = Preconditions.getActiveTab(tabManagerRef);
        // Identity comparison: only history changes for the tab that is currently active update
        // the buttons. If the weak reference is cleared, get() returns null, which never matches a
        // non-null active tab.
        if (activeTab != null && activeTab == event.tabRef.get()) {
            mBackBtn.setEnabled(activeTab.canNavigateBack());
            mNextBtn.setEnabled(activeTab.canGoForward());
        }
    }

    @Subscribe
    public void onEvent(TabChangedEvent event) {
        // The tab behind the weak reference has already been collected, so there is no row to
        // refresh.
        if (event.tabRef.get() == null) {
            return;
        }
        int tabIndex = TabManager.fromReference(tabManagerRef).indexOfTab(event.tabRef.get());
        // A negative index means the tab is not held by the manager, so no row is notified.
        if (tabIndex >= 0) {
            ((TabToolbarAdapter) mToolbarRecyclerView.getAdapter()).notifyItemChanged(tabIndex);
        }
    }

    @Subscribe
    public void onEvent(ActiveTabChangedEvent event) {
        // A negative value is ignored entirely. The buttons, the active-row refresh and the scroll
        // all stay as they are.
        if (event.value < 0) {
            return;
        }

        Tab activeTab = Preconditions.getActiveTab(tabManagerRef);
        if (activeTab != null) {
            mBackBtn.setEnabled(activeTab.canNavigateBack());
            mNextBtn.setEnabled(activeTab.canGoForward());
        }

        ((TabToolbarAdapter) mToolbarRecyclerView.getAdapter()).refreshActiveTab();
        // The scroll runs after the adapter has refreshed the active tab. The target position is
        // read from the manager's mActivePosition, not from the event value.
        mToolbarRecyclerView.smoothScrollToPosition(TabManager.fromReference(tabManagerRef).mActivePosition);
    }

    @Override
    public void onRestart() {
        ((TabToolbarAdapter) mToolbarRecyclerView.getAdapter()).refreshActiveTab();
    }

    @Override
    public void setTabManager(WeakReference<TabManager> tabManager) {
        // Each call installs a new adapter built on the new reference and replaces any earlier
        // one.
        tabManagerRef = tabManager;
        mGotoTabListButton.setTabManager(tabManager);
        mToolbarRecyclerView.setAdapter(new TabToolbarAdapter(tabManagerRef));
    }
}
