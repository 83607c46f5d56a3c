package com.fenvoro.app;

import android.net.Uri;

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
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class CrashRestoreTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void secondCrashInARowRestoresTabsWithoutTheOneThatWasActive() throws Exception {
        File page = folder.newFile("crashy.html");
        Files.write(page.toPath(), "<html><title>Crashy</title></html>".getBytes(StandardCharsets.UTF_8));
        String url = Uri.fromFile(page).toString();

        MultiTabActivity activity = Device.open(null).get();
        TabManager tabs = activity.getTabManager();
        tabs.openNewTab(url);
        Device.settle();
        // The saved tab list has the page's tab active, as when the app went down on it.
        assertEquals(tabs.indexOfUrl(url), tabs.indexOfTab(tabs.getActiveTab()));
        tabs.saveTabs();
        Device.settle();
        tabs.closeTab(tabs.indexOfUrl(url));
        Device.settle();

        // A Java crash report is pending at both checks.
        File report = new File(activity.getFilesDir(), "1.stacktrace");
        Files.write(report.toPath(), "java.lang.RuntimeException".getBytes(StandardCharsets.UTF_8));
        report.setLastModified(System.currentTimeMillis() + 3600_000L);

        // The first crash restores every saved tab.
        activity.checkCrashReports();
        Device.settle();
        assertNotEquals(-1, tabs.indexOfUrl(url));
        tabs.closeTab(tabs.indexOfUrl(url));
        Device.settle();

        // The second crash in a row leaves out the tab that was active.
        int before = tabs.getTabCount();
        activity.checkCrashReports();
        Device.settle();
        assertEquals(-1, tabs.indexOfUrl(url));
        assertEquals(before + 1, tabs.getTabCount());
    }
}
