package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.BookmarkNode;
import com.fenvoro.chestnut.model.BrowsingHistory;
import com.fenvoro.lemonade.BrowserClient;

import host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start page's data jobs, as the start page engine calls them through ChestnutClient. */
@RunWith(RobolectricTestRunner.class)
public class StartPageManagerTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private MultiTabActivity activity;
    private ChestnutClient start;

    @Before
    public void startTheApp() throws Exception {
        activity = Device.open(null).get();
        start = ChestnutClient.instance;
    }

    private static List<String> titles(BookmarkNode[] nodes) {
        List<String> titles = new ArrayList<>();
        for (BookmarkNode node : nodes) titles.add(node.title);
        return titles;
    }

    private boolean inHistory(String url) {
        for (BrowsingHistory h : start.getBrowsingHistoriesNativeCallback(0, 0)) {
            if (url.equals(h.url)) return true;
        }
        return false;
    }

    @Test
    public void aBookmarkAddedToANewFolderIsListedInIt() {
        int reading = start.addBookmarkFolderNativeCallback(0, "Reading");
        int page = start.addBookmarkNativeCallback(reading, "Example", "https://example.org/a");

        BookmarkNode[] inReading = start.getBookmarksNativeCallback(reading);
        assertEquals(1, inReading.length);
        assertEquals(page, inReading[0].id);
        assertEquals(reading, inReading[0].parentId);
        assertEquals("Example", inReading[0].title);
        assertEquals("https://example.org/a", inReading[0].url);
        assertFalse(inReading[0].isFolder);
        boolean listed = false;
        for (BookmarkNode f : start.getBookmarkFoldersNativeCallback()) {
            listed |= f.id == reading && f.isFolder && f.title.equals("Reading");
            assertTrue(f.isFolder);
        }
        assertTrue(listed);
    }

    @Test
    public void bookmarksKeepTheGivenOrderAndEditsStayInTheirFolder() {
        int box = start.addBookmarkFolderNativeCallback(0, "Box");
        int a = start.addBookmarkNativeCallback(box, "A", "https://example.org/a");
        int b = start.addBookmarkNativeCallback(box, "B", "https://example.org/b");
        int sub = start.addBookmarkFolderNativeCallback(box, "Sub");
        assertEquals(asList("A", "B", "Sub"), titles(start.getBookmarksNativeCallback(box)));

        start.moveBookmarksNativeCallback(box, new int[] {sub, b, a});
        start.editBookmarkNativeCallback(a, "A2", "https://example.org/a2");
        start.editBookmarkFolderNativeCallback(sub, "Sub2");
        assertEquals(asList("Sub2", "B", "A2"), titles(start.getBookmarksNativeCallback(box)));
        assertEquals("https://example.org/a2", start.getBookmarksNativeCallback(box)[2].url);

        start.removeBookmarksNativeCallback(new int[] {b});
        assertEquals(asList("Sub2", "A2"), titles(start.getBookmarksNativeCallback(box)));
    }

    @Test
    public void eachBitOfTheClearMaskClearsOnlyItsOwnData() throws Exception {
        File file = folder.newFile("visited.html");
        Files.write(file.toPath(), "<html><title>Visited</title></html>".getBytes(StandardCharsets.UTF_8));
        String url = Uri.fromFile(file).toString();
        activity.getTabManager().openUrl(url);
        for (int i = 0; i < 4 && !inHistory(url); i++) Device.settle();
        File cached = new File(CacheStore.get().directory, "cached.bin");
        Files.write(cached.toPath(), new byte[] {1});
        SharedPreferences asked = BrowserClient.instance.mContext.getSharedPreferences("HasRequestedSitePermission", 0);
        asked.edit().putBoolean("https://example.org", true).commit();
        assertTrue(inHistory(url));

        start.clearBrowserDataNativeCallback(0x4);
        assertFalse(cached.exists());
        assertTrue(asked.contains("https://example.org"));
        assertTrue(inHistory(url));

        start.clearBrowserDataNativeCallback(0x20);
        assertFalse(asked.contains("https://example.org"));
        assertTrue(inHistory(url));

        start.clearBrowserDataNativeCallback(0x1);
        assertEquals(0, start.getBrowsingHistoriesNativeCallback(0, 0).length);
        assertEquals(0, start.getMostVisitedSitesNativeCallback(10).length);
    }

    @Test
    public void settingsTheStartPageWritesReadBackInItsOwnCodes() {
        String[][] cases = {
                {"dataSavingsFlashQuality", "1", "1"}, {"dataSavingsFlashQuality", "5", "5"},
                {"dataSavingsFlashQuality", "2", "3"},
                {"dataSavings", "0", "0"}, {"dataSavings", "1", "1"}, {"dataSavings", "2", "2"},
                {"dataSavingsImageQuality", "0.75", "0.75"}, {"dataSavingsImageQuality", "1.5", "0.5"},
                {"blockPopUps", "0", "0"}, {"blockPopUps", "yes", "0"}, {"blockPopUps", "1", "1"},
                {"newTabType", "1", "1"}, {"newTabType", "0", "0"},
        };
        for (String[] c : cases) {
            start.setSettingNativeCallback(c[0], c[1]);
            assertEquals(c[0] + "=" + c[1], c[2], start.getSettingNativeCallback(c[0]));
        }
    }

    @Test
    public void settingsTheStartPageWritesAreStoredAtOnceForTheEngine() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        start.setSettingNativeCallback("dataSavings", "0");
        assertTrue(prefs.getBoolean("enable_image_compression", false));
        start.setSettingNativeCallback("dataSavings", "2");
        assertFalse(prefs.getBoolean("enable_image_compression", true));

        // Before the server's engine list arrives, the chosen engine is still kept.
        start.setSettingNativeCallback("searchEngine", "bing");
        assertEquals("bing", prefs.getString("default_search_engine", null));
    }
}
