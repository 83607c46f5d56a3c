package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.NormalActivity;
import com.fenvoro.app.view.UrlEditText;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.chestnut.model.BrowsingHistory;
import com.fenvoro.puffinCloudappsPaid.R;
import com.sun.net.httpserver.HttpServer;

import host.Device;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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

    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private static String titleOf(String url) {
        for (BrowsingHistory h : ChestnutClient.instance.getBrowsingHistoriesNativeCallback(0, 0)) {
            if (url.equals(h.url)) return h.title;
        }
        return null;
    }

    @Test
    public void typedTextIsMatchedAgainstSearchSuggestionsHistoryAndBookmarks() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/complete", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "<toplevel><CompleteSuggestion><suggestion data=\"tulip fields\"/></CompleteSuggestion></toplevel>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        File file = folder.newFile("tulip.html");
        Files.write(file.toPath(), "<html><title>Garden</title></html>".getBytes(StandardCharsets.UTF_8));
        String visited = Uri.fromFile(file).toString();

        Device.prepare();
        MultiTabActivity activity = Robolectric.buildActivity(NormalActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(visited))
                        .setClass(RuntimeEnvironment.getApplication(), NormalActivity.class)).setup().get();
        for (int i = 0; i < 6 && titleOf(visited) == null; i++) Device.settle();
        ChestnutClient.instance.addBookmarkNativeCallback(0, "Tulip bulbs", "https://example.org/bulbs");
        ChestnutClient.instance.addBookmarkNativeCallback(0, "Roses", "https://example.org/roses");
        ScopeHolder.get(activity).dispatcher.post(new OpenUrlEditorEvent());
        Device.settle();
        UrlEditText edit = activity.findViewById(R.id.edittext);
        edit.historyAdapter.suggestUrl.mUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/complete?q=";

        edit.setText("Tulip");
        Device.settle();

        List<String> rows = new ArrayList<>();
        Cursor c = edit.historyAdapter.mCursor;
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            rows.add(SearchSuggestionAdapter.SuggestionType.values()[c.getInt(3)] + " " + c.getString(1) + " " + c.getString(2));
        }
        assertEquals("q=Tulip", queries.get(0));
        assertTrue(rows.toString(), rows.contains("GOOGLE_SUGGESTION tulip fields "));
        assertTrue(rows.toString(), rows.contains("HISTORY Garden " + visited));
        assertTrue(rows.toString(), rows.contains("BOOKMARK Tulip bulbs https://example.org/bulbs"));
        assertEquals(rows.toString(), 3, rows.size());
    }
}
