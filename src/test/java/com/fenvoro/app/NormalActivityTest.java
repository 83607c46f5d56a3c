package com.fenvoro.app;

import android.net.Uri;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class NormalActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewIntentOpensTheUrlInTheActiveTab() throws Exception {
        File page = folder.newFile("page.html");
        Files.write(page.toPath(), "<html><title>Hello page</title><body>hi</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = Uri.fromFile(page).toString();

        MultiTabActivity activity = Device.open(url).get();

        // The start page tab opens first; the URL gets a tab of its own, made active.
        TabManager tabs = activity.getTabManager();
        Tab tab = tabs.getActiveTab();
        assertEquals(tabs.indexOfUrl(url), tabs.indexOfTab(tab));
        assertEquals(url, tab.getUrl());
        assertEquals("Hello page", tab.getDisplayTitle());
    }
}
