package unnamed;

import android.database.Cursor;
import android.net.Uri;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.BrowsingHistory;
import com.fenvoro.puffinCloudappsPaid.R;

import host.Device;
import host.PageServer;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The URL bar's suggestions for typed text: the search engine's, then visited pages and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionAdapterTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The search engine's suggestion service: the one answer it gives, at /complete. */
    @Rule public PageServer server = new PageServer().with("complete",
            "<toplevel><CompleteSuggestion><suggestion data=\"tulip fields\"/></CompleteSuggestion></toplevel>"
                    .getBytes(StandardCharsets.UTF_8));

    private static String titleOf(String url) {
        for (BrowsingHistory h : ChestnutClient.instance.getBrowsingHistoriesNativeCallback(0, 0)) {
            if (url.equals(h.url)) return h.title;
        }
        return null;
    }

    @Test
    public void typedTextIsMatchedAgainstSearchSuggestionsHistoryAndBookmarks() throws Exception {
        File file = folder.newFile("tulip.html");
        Files.write(file.toPath(), "<html><title>Garden</title></html>".getBytes(StandardCharsets.UTF_8));
        String visited = Uri.fromFile(file).toString();

        MultiTabActivity activity = Device.open(visited).get();
        // Six settles at most in all, counting the one open makes.
        for (int i = 1; i < 6 && titleOf(visited) == null; i++) Device.settle();
        ChestnutClient.instance.addBookmarkNativeCallback(0, "Tulip bulbs", "https://example.org/bulbs");
        ChestnutClient.instance.addBookmarkNativeCallback(0, "Roses", "https://example.org/roses");
        ScopeHolder.get(activity).dispatcher.post(new OpenUrlEditorEvent());
        Device.settle();
        UrlEditText edit = activity.findViewById(R.id.edittext);
        edit.historyAdapter.suggestUrl.mUrl = server.base() + "complete?q=";

        edit.setText("Tulip");
        Device.settle();

        List<String> rows = new ArrayList<>();
        Cursor c = edit.historyAdapter.mCursor;
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            rows.add(SearchSuggestionAdapter.SuggestionType.values()[c.getInt(3)] + " " + c.getString(1) + " " + c.getString(2));
        }
        assertEquals("q=Tulip", server.queries.get("complete").get(0));
        assertTrue(rows.toString(), rows.contains("GOOGLE_SUGGESTION tulip fields "));
        assertTrue(rows.toString(), rows.contains("HISTORY Garden " + visited));
        assertTrue(rows.toString(), rows.contains("BOOKMARK Tulip bulbs https://example.org/bulbs"));
        assertEquals(rows.toString(), 3, rows.size());
    }
}
