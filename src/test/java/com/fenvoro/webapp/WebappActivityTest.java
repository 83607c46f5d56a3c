package com.fenvoro.webapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.fenvoro.app.NormalActivity;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/** The web-app window: a launcher shortcut's intent shows its page in a single tab. */
@RunWith(RobolectricTestRunner.class)
public class WebappActivityTest {

    @Rule public PageServer server = new PageServer(name -> "App " + name, "");

    /** The intent a web app's shortcut carries. */
    Intent shortcut(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), WebappActivity.class)
                .putExtra("id", "notes-app")
                .putExtra("name", "Notes");
    }

    ActivityController<WebappActivity> open(Intent intent) throws Exception {
        Device.prepare();
        ActivityController<WebappActivity> controller = Robolectric.buildActivity(WebappActivity.class, intent).setup();
        Device.settle();
        return controller;
    }

    @Test
    public void shortcutShowsTheAppsPageInOneTab() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();

        Tab tab = activity.tabSession.getActiveTab();
        assertSame(activity.tabSession.mainTab, tab);
        assertEquals(0, activity.tabSession.tabs.size());
        assertEquals(server.url("notes"), tab.getUrl());
        assertEquals("App notes", tab.getDisplayTitle());
        assertFalse(activity.usesTabs());
    }

    /** A finger dragged down over view, from y0 to y1, in steps. */
    static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void opensWithoutTheLoginWarningAndAPullAtTheTopReloads() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();
        // The two-second connection check runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.mainView.mNoConnectionTextView.getVisibility());
        int loads = server.hits.get("notes");

        View window = activity.getWindow().getDecorView();
        // Pull to refresh is off until the page, at its top, leaves a pull unhandled.
        assertFalse(activity.mainView.mWebView.isEnabled());
        drag(window, 100, 300);
        Device.settle();
        assertTrue(activity.mainView.mWebView.isEnabled());

        drag(window, 100, 400);
        Device.showFrames(window);
        Device.settle();
        assertEquals(loads + 1, (int) server.hits.get("notes"));
        assertFalse(activity.mainView.mWebView.isRefreshing());
        assertEquals(View.GONE, activity.mainView.mNoConnectionTextView.getVisibility());
    }

    @Test
    public void aPagesFullscreenTakesTheWindowOnlyWhereTheAppAllowsIt() throws Exception {
        Bundle config = new Bundle();
        config.putBoolean("fullscreen", true);
        WebappActivity allowed = open(shortcut(server.url("game")).putExtra("webappConfig", config)).get();
        WebappActivity plain = open(shortcut(server.url("notes"))).get();
        for (WebappActivity activity : new WebappActivity[] {allowed, plain}) {
            // The engine reports the page's element fullscreen.
            activity.tabSession.getActivePage().onBrowserPageDidEnterFullscreen(0, false);
        }
        assertTrue((allowed.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, plain.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void navigateExtraGoesToItsPageAtStartAndLaterInTheSameTab() throws Exception {
        ActivityController<WebappActivity> controller = open(shortcut(server.url("notes")).putExtra("navigate", server.url("inbox")));
        Tab tab = controller.get().tabSession.getActiveTab();
        assertEquals(server.url("inbox"), tab.getUrl());

        controller.newIntent(new Intent().putExtra("navigate", server.url("sent")));
        Device.settle();
        assertSame(tab, controller.get().tabSession.getActiveTab());
        assertEquals(server.url("sent"), tab.getUrl());
        assertEquals("App sent", tab.getDisplayTitle());

        // An intent without a "navigate" extra leaves the page as it is.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("elsewhere"))));
        Device.settle();
        assertEquals(server.url("sent"), tab.getUrl());
    }

    /**
     * The user long-presses a link of the app's page (the engine reports it under the finger) and
     * picks "Open link in new tab"; then the window settles.
     */
    static void openLinkInNewTab(WebappActivity activity, String link) throws Exception {
        PuffinPage page = activity.tabSession.getActivePage();
        int tabs = activity.tabSession.tabs.size();
        page.onBrowserPageDidSetHighlightInfoNativeCallback(0, 0, 100, 100, link, "link", "", 0, false);
        page.onGestureEventBeganNativeCallback(15, 50, 50, 50, 50, 0, 0);
        Device.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The new tab waits for the opener's thumbnail; the capture gives up after 5 s.
        for (long end = System.currentTimeMillis() + 8000; activity.tabSession.tabs.size() == tabs && System.currentTimeMillis() < end; ) {
            Device.settle();
        }
        Device.settle();
    }

    /** The back key, pressed and released. */
    static void back(WebappActivity activity) throws Exception {
        long t = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        Device.settle();
    }

    @Test
    public void aLinkOpenedInANewTabShowsAboveTheAppWithTheToolbarAndBackClosesIt() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();
        PuffinPage app = activity.tabSession.getActivePage();

        openLinkInNewTab(activity, server.url("news"));
        PuffinPage overlay = activity.tabSession.getActivePage();
        assertNotSame(app, overlay);
        assertSame(overlay, activity.mContainerView.getContentView().getActivePage());
        assertEquals(server.url("news"), overlay.getUrl());
        assertTrue(activity.mainView.isToolBarVisible());
        assertEquals(server.url("news"), activity.mainView.mToolUrlView.getText().toString());

        back(activity);
        assertSame(app, activity.mContainerView.getContentView().getActivePage());
        assertFalse(activity.mainView.isToolBarVisible());
        assertEquals(0, activity.tabSession.tabs.size());
        assertFalse(activity.isFinishing());

        // With no overlay, back is the system's: the window goes.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theToolbarsForwardButtonGoesForwardInTheOverlaysPage() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();
        openLinkInNewTab(activity, server.url("news"));
        Tab overlay = activity.tabSession.getActiveTab();
        overlay.loadUrl(server.url("sports"));
        Device.settle();
        overlay.goBack();
        Device.settle();
        assertEquals(server.url("news"), overlay.getUrl());

        activity.mainView.mToolNavFwdButton.performClick();
        Device.settle();
        assertEquals(server.url("sports"), overlay.getUrl());
        assertSame(overlay, activity.tabSession.getActiveTab());
    }

    @Test
    public void anOverlayWhosePageClosesItselfGivesWayToTheOtherThenToTheApp() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();
        PuffinPage app = activity.tabSession.getActivePage();
        openLinkInNewTab(activity, server.url("news"));
        openLinkInNewTab(activity, server.url("sports"));
        assertEquals(2, activity.tabSession.tabs.size());

        // The shown page closes its own window, and the engine says so.
        activity.tabSession.getActivePage().onBrowserPageWillCloseNativeCallback();
        Device.settle();
        assertEquals(server.url("news"), activity.tabSession.getActiveUrl());
        assertSame(activity.tabSession.getActivePage(), activity.mContainerView.getContentView().getActivePage());
        assertTrue(activity.mainView.isToolBarVisible());

        activity.tabSession.getActivePage().onBrowserPageWillCloseNativeCallback();
        Device.settle();
        assertSame(app, activity.mContainerView.getContentView().getActivePage());
        assertFalse(activity.mainView.isToolBarVisible());
        assertEquals(0, activity.tabSession.tabs.size());
        assertSame(activity.tabSession.mainTab, activity.tabSession.getActiveTab());
    }

    @Test
    public void theOverlaysMenuOpensItsPageInTheBrowserWindow() throws Exception {
        WebappActivity activity = open(shortcut(server.url("notes"))).get();
        openLinkInNewTab(activity, server.url("news"));

        View button = activity.mainView.mToolMenuButton;
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Device.settle();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        assertEquals(activity.getString(R.string.open_in_puffin), menu.getItemAtPosition(0));
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();

        NormalActivity browser = (NormalActivity) Device.launch(sent).get();
        Tab tab = browser.getTabManager().getActiveTab();
        assertEquals(server.url("news"), tab.getUrl());
        assertEquals("App news", tab.getDisplayTitle());
    }
}
