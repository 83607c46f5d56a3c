package com.fenvoro.app;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.tab.Tab;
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Typing an address: the toolbar's URL view opens the editor, Enter loads the text in the active tab. */
@RunWith(RobolectricTestRunner.class)
public class EditUrlFragmentTest {

    HttpServer server;
    String base;
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    MultiTabActivity activity;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String name = ex.getRequestURI().getPath().substring(1);
            hits.merge(name, 1, Integer::sum);
            byte[] body = ("<html><title>Page " + name + "</title></html>").getBytes(StandardCharsets.UTF_8);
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

    void start(String url) throws Exception {
        Device.prepare();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        activity = Robolectric.buildActivity(NormalActivity.class, intent).setup().get();
        Device.settle();
    }

    /** Taps the toolbar's URL view; returns the editor it opens. */
    EditUrlFragment openEditor() throws Exception {
        ((PhoneWebPageToolbar) activity.mainView.mToolbar).mUrlView.performClick();
        Device.settle();
        return (EditUrlFragment) activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment");
    }

    void enter(EditUrlFragment editor) throws Exception {
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editor.mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Device.settle();
    }

    @Test
    public void typedAddressLoadsInTheActiveTab() throws Exception {
        start(base + "first");
        Tab tab = activity.getTabManager().getActiveTab();

        EditUrlFragment editor = openEditor();
        editor.mEditText.setText("127.0.0.1:" + server.getAddress().getPort() + "/typed");
        enter(editor);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment"));
        assertEquals(tab, activity.getTabManager().getActiveTab());
        assertEquals(base + "typed", tab.getUrl());
        assertEquals("Page typed", tab.getDisplayTitle());
        assertEquals(1, (int) hits.get("typed"));
    }

    @Test
    public void editorStartsFromTheTabsAddressRevertsToItAndBackLoadsNothing() throws Exception {
        start(base + "first");
        Tab tab = activity.getTabManager().getActiveTab();

        int loads = hits.get("first");
        EditUrlFragment editor = openEditor();
        assertEquals(base + "first", editor.mEditText.getText().toString());
        assertFalse(editor.mRevertBtn.isEnabled());
        editor.mEditText.setText("something else");
        assertTrue(editor.mRevertBtn.isEnabled());
        editor.mRevertBtn.performClick();
        assertEquals(base + "first", editor.mEditText.getText().toString());
        assertFalse(editor.mRevertBtn.isEnabled());

        // Back leaves the editor and the tab where it was, whatever was typed.
        editor.mEditText.setText(base + "never");
        editor.mEditText.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditUrlFragment"));
        assertEquals(base + "first", tab.getUrl());
        assertNull(hits.get("never"));
        assertEquals(loads, (int) hits.get("first"));
    }
}
