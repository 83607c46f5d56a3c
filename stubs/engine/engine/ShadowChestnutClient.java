// Stand-in for the native engine's start page server (not rebuilt): Robolectric shadow of the natives
// of ChestnutClient that hand out the start page's section URLs. Each URL names its section, theme and
// mode; nothing serves it (the WebView that shows it renders nothing here).
package engine;

import com.fenvoro.chestnut.ChestnutClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ChestnutClient.class)
public class ShadowChestnutClient {

    /** The start page server's port, as the app expects it on localhost (StartPageManager.isStartPageUrl). */
    static final int PORT = 8900;

    static String url(String section, String theme, boolean isPrivate) {
        return "http://localhost:" + PORT + "/" + section + "?theme=" + theme + "&private=" + (isPrivate ? 1 : 0) + "&hideTab=1";
    }

    @Implementation
    protected String gstpu(String theme, boolean isPrivate) {
        return url("startpage", theme, isPrivate);
    }

    @Implementation
    protected String gbmpu(String theme, boolean isPrivate) {
        return url("bookmarks", theme, isPrivate);
    }

    @Implementation
    protected String gdnpu(String theme, boolean isPrivate) {
        return url("downloads", theme, isPrivate);
    }

    @Implementation
    protected String ghispu(String theme, boolean isPrivate) {
        return url("history", theme, isPrivate);
    }

    @Implementation
    protected String gmvspu(String theme, boolean isPrivate) {
        return url("most_visited", theme, isPrivate);
    }

    @Implementation
    protected String gsetpu(String theme, boolean isPrivate) {
        return url("settings", theme, isPrivate);
    }
}
