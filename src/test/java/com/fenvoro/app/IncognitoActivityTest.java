package com.fenvoro.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.MenuActionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The incognito window: opened from the normal window's menu action; its tabs are private and not kept. */
@RunWith(RobolectricTestRunner.class)
public class IncognitoActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    String page(String name) throws Exception {
        File file = folder.newFile(name + ".html");
        Files.write(file.toPath(), ("<html><title>" + name + "</title></html>").getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file).toString();
    }

    static <T extends MultiTabActivity> ActivityController<T> open(Class<T> type, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        Device.settle();
        return controller;
    }

    @Test
    public void newIncognitoTabFromTheNormalWindowOpensAPrivateWindow() throws Exception {
        String secret = page("secret");
        Device.prepare();
        Application app = RuntimeEnvironment.getApplication();
        MultiTabActivity normal = open(NormalActivity.class, new Intent(Intent.ACTION_MAIN)).get();

        normal.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_INCOGNITO_TAB));
        Device.settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IncognitoActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<IncognitoActivity> incognito = open(IncognitoActivity.class, started);
        incognito.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(secret)));
        Device.settle();
        Tab tab = incognito.get().getTabManager().getActiveTab();
        assertEquals(secret, tab.getUrl());
        assertEquals("secret", tab.getDisplayTitle());
        assertTrue(tab.isPrivate);
        assertTrue(tab.puffinPage.incognito);
        // The window is kept out of screenshots.
        assertTrue((incognito.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void incognitoTabsAreNotSavedForTheNextWindow() throws Exception {
        String kept = page("kept"), secret = page("secret");
        Device.prepare();
        ActivityController<NormalActivity> normal = open(NormalActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(kept)));
        normal.pause().stop().destroy();
        Device.settle();

        ActivityController<IncognitoActivity> incognito = open(IncognitoActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(secret)));
        assertEquals(secret, incognito.get().getTabManager().getActiveTab().getUrl());
        incognito.pause().stop().destroy();
        Device.settle();

        TabManager tabs = open(NormalActivity.class, new Intent(Intent.ACTION_MAIN)).get().getTabManager();
        assertNotEquals(-1, tabs.indexOfUrl(kept));
        assertEquals(-1, tabs.indexOfUrl(secret));
    }
}
