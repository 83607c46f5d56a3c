package com.fenvoro.app.settings;

import android.webkit.WebView;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.tab.TabManager;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PageMenuDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start page's dialogs: a link followed in one opens its page in the active tab. */
@RunWith(RobolectricTestRunner.class)
public class ChestnutMenuDialogTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "<body>linked</body>");

    @Test
    public void linkFollowedInTheBookmarksDialogOpensItsPageInTheTab() throws Exception {
        MultiTabActivity activity = Device.open(null).get();
        TabManager tabs = activity.getTabManager();
        activity.mainView.mToolbar.mMenuBtn.performClick();
        Device.settle();
        ((PageMenuDialog) activity.menuDialogRef.get()).slidingMenu.mBookmarkBtn.performClick();
        Device.settle();
        ChestnutMenuDialog dialog = (ChestnutMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        WebView view = dialog.contentView;
        String link = pages.url("saved");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        Device.settle();

        assertFalse(dialog.isShowing());
        assertEquals(1, tabs.getTabCount());
        assertEquals(link, tabs.getActiveTab().getUrl());
        assertEquals("Page saved", tabs.getActiveTab().getDisplayTitle());
        assertEquals(1, (int) pages.hits.get("saved"));
    }
}
