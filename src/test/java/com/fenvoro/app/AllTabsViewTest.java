package com.fenvoro.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.app.alltabs.AllTabsView;
import com.fenvoro.app.alltabs.TabGalleryViewHolder;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.TabManager;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuPopupDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The all-tabs view, opened from the toolbar's tab-list button: pick a tab, close tabs. */
@RunWith(RobolectricTestRunner.class)
public class AllTabsViewTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "");

    MultiTabActivity activity;
    TabManager tabs;

    /** Opens url in a new window: [start page, url], then a second tab "two": [start page, url, two]. */
    void start(String url) throws Exception {
        activity = Device.open(url).get();
        tabs = activity.getTabManager();
        tabs.addTab(pages.url("two"), false, true);
        Device.settle();
    }

    PhoneWebPageToolbar toolbar() {
        return (PhoneWebPageToolbar) activity.mainView.mToolbar;
    }

    MenuPopupDialog openAllTabs() throws Exception {
        toolbar().mGotoTabListButton.performClick();
        Device.settle();
        MenuPopupDialog dialog = activity.chestnutMenuRef.get();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The deck's card of the tab at this position (the default view on a portrait phone). */
    static ViewGroup card(AllTabsView view, int position) {
        return (ViewGroup) view.bigThumbnailView.mDeckView.getChildAt(position);
    }

    @Test
    public void tappingTheCurrentTabsCardClosesTheListOnItsPage() throws Exception {
        start(pages.url("one"));
        MenuPopupDialog dialog = openAllTabs();
        assertEquals(3, dialog.allTabsView.bigThumbnailView.mDeckView.getChildCount());
        Device.tap(card(dialog.allTabsView, 2));

        assertFalse(dialog.isShowing());
        assertEquals(2, tabs.mActivePosition);
        assertSame(tabs.getActiveTab().puffinPage, activity.mContainerView.getContentView().getActivePage());
    }

    @Test
    public void closingTheActiveTabRemovesItAndKeepsTheListOpen() throws Exception {
        start(pages.url("one"));
        MenuPopupDialog dialog = openAllTabs();

        // A card is its thumbnail under a header of title and close button.
        ViewGroup header = (ViewGroup) card(dialog.allTabsView, 2).getChildAt(1);
        Device.tap(header.getChildAt(1));

        assertEquals(2, tabs.getTabCount());
        assertEquals(-1, tabs.indexOfUrl(pages.url("two")));
        assertEquals(pages.url("one"), tabs.getActiveTab().getUrl());
        assertEquals(2, dialog.allTabsView.bigThumbnailView.mDeckView.getChildCount());
        assertTrue(dialog.isShowing());
        assertEquals("2", toolbar().mGotoTabListButton.tabCountText.getText().toString());
    }

    @Test
    public void theGridPicksAndClosesTabsAndClosingTheLastLeavesAStartPage() throws Exception {
        start(pages.url("one"));
        MenuPopupDialog dialog = openAllTabs();
        AllTabsView view = dialog.allTabsView;

        // Zooming out shows the tabs as a grid of two columns.
        view.mScaleDownBtnBtn.performClick();
        Device.settle();
        RecyclerView grid = view.mGridRecyclerView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());

        cell(grid, 0).closeSingleTabBtn.performClick();
        Device.settle();
        assertEquals(2, tabs.getTabCount());
        assertEquals(pages.url("one"), tabs.getTabAt(0).getUrl());
        assertTrue(dialog.isShowing());

        cell(grid, 0).itemView.performClick();
        Device.settle();
        assertEquals(pages.url("one"), tabs.getActiveTab().getUrl());
        assertFalse(dialog.isShowing());

        dialog = openAllTabs();
        grid = dialog.allTabsView.mGridRecyclerView;
        cell(grid, 1).closeSingleTabBtn.performClick();
        Device.settle();
        cell(grid, 0).closeSingleTabBtn.performClick();
        Device.settle();
        assertEquals(1, tabs.getTabCount());
        assertEquals("about:startpage", tabs.getActiveTab().getUrl());
    }

    static TabGalleryViewHolder cell(RecyclerView grid, int position) {
        return (TabGalleryViewHolder) grid.findViewHolderForAdapterPosition(position);
    }
}
