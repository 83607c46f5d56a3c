package unnamed;

import android.graphics.Bitmap;

/**
 * A site's favicon has been loaded.
 */
public class FaviconLoadedEvent {
    public final String siteUrl;
    public final Bitmap icon;

    public FaviconLoadedEvent(String siteUrl, Bitmap icon) {
        this.siteUrl = siteUrl;
        this.icon = icon;
    }
}
