package com.fenvoro.tab;

import android.content.Intent;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.puffinCloudappsPaid.R;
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

import unnamed.MenuActionEvent;
import unnamed.OpenUrlEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabTest {

    HttpServer server;
    String base;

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
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void goingBackFromAWebPageShowsTheStartPageAgain() throws Exception {
        Device.prepare();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        MultiTabActivity activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        Device.settle();
        activity.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_TAB));
        Device.settle();
        Tab tab = activity.getTabManager().getActiveTab();
        activity.eventHub.dispatcher.post(new OpenUrlEvent(base + "web"));
        Device.settle();
        assertSame(tab.puffinPage, tab.activeView);
        assertTrue(tab.canNavigateBack());

        tab.goBack();
        Device.settle();
        assertEquals("about:startpage", tab.getUrl());
        assertSame(tab.secondaryView, tab.activeView);
        assertFalse(tab.canNavigateBack());
        assertTrue(tab.canGoForward());
        assertEquals(activity.getString(R.string.default_url),
                ((PhoneWebPageToolbar) activity.mainView.mToolbar).mWebTitleTextView.getText().toString());
    }
}
