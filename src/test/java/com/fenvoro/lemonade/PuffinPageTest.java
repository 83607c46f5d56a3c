package com.fenvoro.lemonade;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/** Tab jobs that the page itself starts, as the engine's callbacks and the page's menus do. */
@RunWith(RobolectricTestRunner.class)
public class PuffinPageTest {

    @Rule public PageServer pages = new PageServer(name -> "Web", "<body>x</body>");

    MultiTabActivity activity;
    TabManager tabs;

    @Before
    public void open() throws Exception {
        activity = Device.open(pages.url("opener")).get();
        tabs = activity.getTabManager();
    }

    @Test
    public void eachPageFromAUrlGetsItsOwnId() throws Exception {
        PuffinPage first = tabs.getActiveTab().puffinPage;
        PuffinPage second = tabs.addTab(pages.url("second"), false, true).puffinPage;
        Device.settle();
        assertNotEquals(first.getPageId(), second.getPageId());
        assertSame(second, tabs.findPageById(second.getRoutingId()));
    }

    @Test
    public void aPageThatClosesItselfClosesItsTab() throws Exception {
        assertEquals(2, tabs.getTabCount());
        tabs.getActiveTab().puffinPage.onBrowserPageWillCloseNativeCallback();
        Device.settle();
        assertEquals(1, tabs.getTabCount());
        assertEquals("about:startpage", tabs.getActiveTab().getUrl());
    }

    @Test
    public void linkOpenedInANewTabIsClosedByBackAndTheOpenerReturns() throws Exception {
        Tab opener = tabs.getActiveTab();
        opener.puffinPage.openInNewTab(pages.url("link"));
        // The new tab waits for the opener's thumbnail, which the engine stand-in never takes:
        // the capture's own 5 s timeout lets it go on.
        for (long end = System.currentTimeMillis() + 8000; tabs.getTabCount() == 2 && System.currentTimeMillis() < end; ) {
            Device.settle();
        }
        Device.settle();
        assertEquals(3, tabs.getTabCount());
        assertEquals(pages.url("link"), tabs.getActiveTab().getUrl());

        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        Device.settle();
        assertEquals(2, tabs.getTabCount());
        assertSame(opener, tabs.getActiveTab());
    }
}
