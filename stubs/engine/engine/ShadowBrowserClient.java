// Stand-in for the native engine's browser client (not rebuilt): Robolectric shadow of the natives of
// BrowserClient that starting, connecting and opening a page need. Each answers the way the engine
// does, by posting the client's own callbacks to the main looper.
package engine;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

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
        });
    }

    @Implementation
    protected int gcs() {
        return Engine.connectionState;
    }

    /** The server's preference arrays: this stand-in has none. */
    @Implementation
    protected String[] qpd(String key) {
        return new String[0];
    }

    /** A new page from a URL. */
    @Implementation
    protected void a(String url, int widthDp, int heightDp, int streamId, int pageId, boolean isIncognito) {
        Engine.post(() -> {
            PuffinPage page = client.createBrowserPageNativeCallback(false, -1);
            if (page == null) return;
            page.mNativeClass = Engine.create(page, pageId).id; // a live page
            page.onBrowserPageDidCreateNativeCallback();
            ShadowPuffinPage.load(page, url, true);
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
