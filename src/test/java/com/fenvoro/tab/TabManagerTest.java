package com.fenvoro.tab;

import android.content.Intent;
import android.os.Looper;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.sun.net.httpserver.HttpServer;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the activity's TabManager: which tab is active after a close, and which tab a URL goes to. */
@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    HttpServer server;
    String base;
    MultiTabActivity activity;
    TabManager tabs;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "<html><title>t</title><body>x</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Device.prepare();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        tabs = activity.getTabManager();
        Device.settle();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String countShown() {
        return ((PhoneWebPageToolbar) activity.mainView.mToolbar).mGotoTabListButton.tabCountText.getText().toString();
    }

    @Test
    public void closingATabBeforeTheActiveOneKeepsTheSameTabActive() throws Exception {
        tabs.addTab(base + "one", false, false);
        Tab two = tabs.addTab(base + "two", false, true);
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
        String url = base + "same";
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
        Tab tab = tabs.addOrLoadTab(0, base + "here", false, false, true);
        Device.settle();
        assertSame(first, tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals(base + "here", first.getUrl());
    }
}
