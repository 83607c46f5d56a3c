package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Favicons by URL, at most maxEntries of them.
 */
public class IconCache extends LruCache<String, Bitmap> {

    public IconCache(int maxEntries) {
        super(maxEntries);
    }
}
