// Stand-in for the native engine's browser client (not rebuilt): Robolectric shadow of the natives of
// BrowserClient that starting, connecting and opening a page need. Each answers the way the engine
// does, by posting the client's own callbacks to the main looper.
package engine;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(BrowserClient.class)
public class ShadowBrowserClient {

    @RealObject BrowserClient client;

    /** Start: the client connects. */
    @Implementation
    protected void sc() {
        Engine.post(() -> {
            client.onConnectionStateChangedNativeCallback(2);
            Engine.connectionState = 2;
            client.onClientDidConnectNativeCallback(2);
            // The server's preferences come with the connection.
            client.onPivotDataChangedNativeCallback();
        });
    }

    /** The web host server: the setting "engine.webhost" (a system property), or none. */
    @Implementation
    protected static String nativeGetWebHostServer() {
        return System.getProperty("engine.webhost");
    }

    @Implementation
    protected int gcs() {
        return Engine.connectionState;
    }

    /**
     * The server's preference arrays: from the setting "engine.prefs" (a system property naming a
     * JSON file of arrays of strings by key); none without it.
     */
    @Implementation
    protected String[] qpd(String key) {
        String file = System.getProperty("engine.prefs");
        try {
            JSONArray values = file == null ? null
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).optJSONArray(key);
            String[] out = new String[values == null ? 0 : values.length()];
            for (int i = 0; i < out.length; i++) out[i] = values.getString(i);
            return out;
        } catch (IOException | JSONException e) {
            return new String[0];
        }
    }

    /** A new page from a URL. */
    @Implementation
    protected void a(String url, int widthDp, int heightDp, int streamId, int pageId, boolean isIncognito) {
        Engine.post(() -> {
            PuffinPage page = client.createBrowserPageNativeCallback(false, -1);
            if (page == null) return;
            page.mNativeClass = Engine.create(page, pageId).id; // a live page
            page.onBrowserPageDidCreateNativeCallback();
            String target = ShadowPuffinPage.searchOrUrl(client, url);
            if (!target.isEmpty()) ShadowPuffinPage.load(page, target, true);
        });
    }

    /** A page restored from its navigation history. */
    @Implementation
    protected void rstsrp(int currentIndex, String[] titles, String[] urls, int widthDp, int heightDp,
            int streamId, int historyId, boolean isIncognito) {
        Engine.post(() -> {
            PuffinPage page = client.createBrowserPageNativeCallback(false, -1);
            if (page == null) return;
            Engine.Page p = Engine.create(page, historyId);
            page.mNativeClass = p.id; // a live page
            for (int i = 0; i < urls.length; i++) {
                p.urls.add(urls[i]);
                p.titles.add(titles[i]);
            }
            p.index = Math.min(Math.max(currentIndex, 0), urls.length - 1);
            page.onBrowserPageDidCreateNativeCallback();
            if (p.index >= 0) ShadowPuffinPage.load(page, p.urls.get(p.index), false);
        });
    }
}
