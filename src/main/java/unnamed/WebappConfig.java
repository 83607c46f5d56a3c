package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * How a web app is shown by WebappActivity. A launcher may pass it as the "webappConfig" bundle of
 * the intent extras.
 */
public class WebappConfig {
    /** Version of the web app store page this app speaks to (the "pv" query parameter). */
    public static final int PAGE_VERSION = 3;

    public final boolean flashTheater;
    public final boolean tabs;
    public final boolean fullscreen;
    public final boolean desktopMode;
    public final boolean toolbar;
    public final boolean pullToRefresh;
    /** 1 portrait, 2 landscape, anything else unspecified. */
    public final int orientation;
    public final int layoutMode;
    public final Uri dataUri;

    public WebappConfig(boolean flashTheater, boolean tabs, boolean fullscreen, boolean desktopMode,
                     boolean toolbar, boolean pullToRefresh, int orientation, int layoutMode, Uri dataUri) {
        this.flashTheater = flashTheater;
        this.tabs = tabs;
        this.fullscreen = fullscreen;
        this.desktopMode = desktopMode;
        this.toolbar = toolbar;
        this.pullToRefresh = pullToRefresh;
        this.orientation = orientation;
        this.layoutMode = layoutMode;
        this.dataUri = dataUri;
    }

    /**
     * Null when the extras carry no "webappConfig" bundle.
     */
    public static WebappConfig fromBundle(Bundle extras) {
        Bundle b = extras.getBundle("webappConfig");
        if (b == null) {
            return null;
        }
        String data = b.getString("dataUri");
        return new WebappConfig(b.getBoolean("flashTheater", false), b.getBoolean("tabs", false),
                b.getBoolean("fullscreen", false), b.getBoolean("desktopMode", false),
                b.getBoolean("toolbar", true), b.getBoolean("pullToRefresh", true),
                b.getInt("orientation", 0), b.getInt("layoutMode", 0),
                data != null ? Uri.parse(data) : null);
    }

    public static int getPageVersion() {
        return PAGE_VERSION;
    }
}
