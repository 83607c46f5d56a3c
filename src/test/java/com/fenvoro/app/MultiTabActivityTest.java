package com.fenvoro.app;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.app.view.FindInPageView;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.MenuActionEvent;
import unnamed.OpenUrlEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The browsing jobs of the main window, driven through the activity: its keys, its bus, its intents. */
@RunWith(RobolectricTestRunner.class)
public class MultiTabActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    @Rule public PageServer pages = new PageServer(name -> "Page " + name,
            "<body>Puffin one, puffin two, PUFFIN three</body>");

    ActivityController<NormalActivity> controller;
    MultiTabActivity activity;
    TabManager tabs;

    void start(String url) throws Exception {
        controller = Device.open(url);
        activity = controller.get();
        tabs = activity.getTabManager();
    }

    void key(int code, int meta) throws Exception {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, meta));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0, meta));
        Device.settle();
    }

    PhoneWebPageToolbar toolbar() {
        return (PhoneWebPageToolbar) activity.mainView.mToolbar;
    }

    String filePage(String name) throws Exception {
        File page = folder.newFile(name + ".html");
        Files.write(page.toPath(), ("<html><title>File " + name + "</title><body>nothing here</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(page).toString();
    }

    @Test
    public void backForwardAndReloadWalkTheActiveTabsHistory() throws Exception {
        String a = filePage("a"), b = pages.url("b");
        start(a);
        Tab tab = tabs.getActiveTab();

        activity.eventHub.dispatcher.post(new OpenUrlEvent(b));
        Device.settle();
        assertEquals(b, tab.getUrl());
        assertEquals("Page b", tab.getDisplayTitle());
        assertEquals("127.0.0.1", toolbar().mWebTitleTextView.getText().toString());
        assertTrue(tab.canNavigateBack());

        key(KeyEvent.KEYCODE_BACK, 0);
        assertEquals(a, tab.getUrl());
        assertNotEquals("127.0.0.1", toolbar().mWebTitleTextView.getText().toString()); // a file: URL has no host
        assertFalse(tab.canNavigateBack());
        assertTrue(tab.canGoForward());

        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_ALT_ON);
        assertEquals(b, tab.getUrl());
        assertEquals("127.0.0.1", toolbar().mWebTitleTextView.getText().toString());

        int before = pages.hits.get("b");
        key(KeyEvent.KEYCODE_F5, 0);
        assertEquals(before + 1, (int) pages.hits.get("b"));
        assertEquals(b, tab.getUrl());
        assertEquals(tab, tabs.getActiveTab());
    }

    @Test
    public void typedAddressWithoutSchemeLoadsAsHttp() throws Exception {
        start(filePage("a"));
        activity.eventHub.dispatcher.post(new OpenUrlEvent(" 127.0.0.1:" + pages.port() + "/typed "));
        Device.settle();
        assertEquals(pages.url("typed"), tabs.getActiveTab().getUrl());
        assertEquals(1, (int) pages.hits.get("typed"));
    }

    @Test
    public void aLocalCommandAddressRunsItsCommandAndShowsItsAnswer() throws Exception {
        start(null);
        activity.eventHub.dispatcher.post(new OpenUrlEvent("fenvoro://local/query?server"));
        Device.settle();
        TextView answer = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("server=LBS\n", answer.getText().toString());
    }

    @Test
    public void findInPageCountsMatchesAndMovesTheSelection() throws Exception {
        start(pages.url("find"));
        FindInPageView find = activity.mainView.mFindInPageView;

        key(KeyEvent.KEYCODE_F, KeyEvent.META_CTRL_ON);
        assertEquals(View.VISIBLE, find.getVisibility());
        find.keywordText.setText("puffin");
        find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Device.settle();
        assertEquals("1 / 3", find.matchesText.getText().toString());

        find.findNextBtn.performClick();
        Device.settle();
        assertEquals("2 / 3", find.matchesText.getText().toString());

        // Closing and reopening starts a new find: the first search selects the first match again.
        find.closeFindView.performClick();
        assertEquals(View.GONE, find.getVisibility());
        key(KeyEvent.KEYCODE_F, KeyEvent.META_CTRL_ON);
        assertEquals(View.GONE, find.matchesText.getVisibility());
        find.keywordText.setText("puffin");
        find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Device.settle();
        assertEquals("1 / 3", find.matchesText.getText().toString());
    }

    @Test
    public void newTabFromTheMenuBecomesActiveAndTheToolbarCountsIt() throws Exception {
        start(null);
        assertEquals("1", toolbar().mGotoTabListButton.tabCountText.getText().toString());

        activity.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_TAB));
        Device.settle();
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.mActivePosition);
        assertEquals("about:startpage", tabs.getActiveTab().getUrl());
        assertEquals("2", toolbar().mGotoTabListButton.tabCountText.getText().toString());
    }

    @Test
    public void closingTheActiveTabActivatesTheLastUsedOtherTab() throws Exception {
        start(pages.url("one"));                    // [start page, one], one active
        tabs.addTab(pages.url("two"), false, true); // [start page, one, two], two active
        Device.settle();
        key(KeyEvent.KEYCODE_1, KeyEvent.META_ALT_ON);   // the start page is used last...
        assertEquals(0, tabs.mActivePosition);
        key(KeyEvent.KEYCODE_9, KeyEvent.META_ALT_ON);   // ...before the last tab
        assertEquals(2, tabs.mActivePosition);

        key(KeyEvent.KEYCODE_W, KeyEvent.META_CTRL_ON);
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, tabs.mActivePosition);
        assertEquals("about:startpage", tabs.getActiveTab().getUrl());
        assertEquals("2", toolbar().mGotoTabListButton.tabCountText.getText().toString());
        assertEquals(activity.getString(com.fenvoro.puffinCloudappsPaid.R.string.default_url),
                toolbar().mWebTitleTextView.getText().toString());
    }

    @Test
    public void viewIntentForAnOpenUrlSwitchesToItsTab() throws Exception {
        String one = pages.url("one");
        start(one);
        Tab tab = tabs.getActiveTab();
        key(KeyEvent.KEYCODE_1, KeyEvent.META_ALT_ON);
        assertEquals(0, tabs.mActivePosition);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(one)));
        Device.settle();
        assertEquals(2, tabs.getTabCount());
        assertEquals(tab, tabs.getActiveTab());
        assertEquals("127.0.0.1", toolbar().mWebTitleTextView.getText().toString());
    }
}
