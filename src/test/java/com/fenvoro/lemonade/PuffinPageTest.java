package com.fenvoro.lemonade;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Tab jobs that the page itself starts, as the engine's callbacks and the page's menus do. */
@RunWith(RobolectricTestRunner.class)
public class PuffinPageTest {

    HttpServer server;
    String base;
    MultiTabActivity activity;
    TabManager tabs;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "<html><title>Web</title><body>x</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Device.prepare();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(base + "opener"))
                .setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        tabs = activity.getTabManager();
        Device.settle();
    }

    @After
    public void stop() {
        server.stop(0);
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
        opener.puffinPage.openInNewTab(base + "link");
        // The new tab waits for the opener's thumbnail, which the engine stand-in never takes:
        // the capture's own 5 s timeout lets it go on.
        for (long end = System.currentTimeMillis() + 8000; tabs.getTabCount() == 2 && System.currentTimeMillis() < end; ) {
            Device.settle();
        }
        Device.settle();
        assertEquals(3, tabs.getTabCount());
        assertEquals(base + "link", tabs.getActiveTab().getUrl());

        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        Device.settle();
        assertEquals(2, tabs.getTabCount());
        assertSame(opener, tabs.getActiveTab());
    }
}
