package com.fenvoro.webapp;

import android.content.Intent;
import android.net.Uri;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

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
}
