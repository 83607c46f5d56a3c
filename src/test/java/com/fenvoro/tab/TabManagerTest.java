package com.fenvoro.tab;

import android.os.Looper;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.view.PhoneWebPageToolbar;

import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the activity's TabManager: which tab is active after a close, and which tab a URL goes to. */
@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    @Rule public PageServer pages = new PageServer(name -> "t", "<body>x</body>");

    MultiTabActivity activity;
    TabManager tabs;

    @Before
    public void open() throws Exception {
        activity = Device.open(null).get();
        tabs = activity.getTabManager();
    }

    String countShown() {
        return ((PhoneWebPageToolbar) activity.mainView.mToolbar).mGotoTabListButton.tabCountText.getText().toString();
    }

    @Test
    public void closingATabBeforeTheActiveOneKeepsTheSameTabActive() throws Exception {
        tabs.addTab(pages.url("one"), false, false);
        Tab two = tabs.addTab(pages.url("two"), false, true);
        Device.settle();
        assertEquals(2, tabs.mActivePosition);

        tabs.closeTab(0);
        Device.settle();
        assertSame(two, tabs.getActiveTab());
        assertEquals(1, tabs.mActivePosition);
        assertEquals("2", countShown());
    }

    @Test
    public void closingTheOnlyTabOpensAFreshStartPage() throws Exception {
        Tab only = tabs.getActiveTab();
        tabs.closeTab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the new tab follows 100 ms later
        Device.settle();
        assertEquals(1, tabs.getTabCount());
        assertNotSame(only, tabs.getActiveTab());
        assertEquals("about:startpage", tabs.getActiveTab().getUrl());
        assertEquals("1", countShown());
    }

    @Test
    public void openUrlGoesToTheActiveTabBeforeAnEarlierOneWithTheSameUrl() throws Exception {
        String url = pages.url("same");
        tabs.addTab(url, false, false);
        Tab second = tabs.addTab(url, false, true);
        Device.settle();

        tabs.openUrl(url);
        Device.settle();
        assertEquals(3, tabs.getTabCount());
        assertSame(second, tabs.getActiveTab());
    }

    @Test
    public void loadingAtAnExistingPositionReusesThatTab() throws Exception {
        Tab first = tabs.getActiveTab();
        Tab tab = tabs.addOrLoadTab(0, pages.url("here"), false, false, true);
        Device.settle();
        assertSame(first, tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals(pages.url("here"), first.getUrl());
    }
}
