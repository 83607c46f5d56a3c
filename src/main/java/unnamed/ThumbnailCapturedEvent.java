package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * The start-page view captured a thumbnail of the page it serves (index); tabId is the key the
 * capture was asked for. The bitmap is null when the capture failed.
 */
public class ThumbnailCapturedEvent {
    public final int index;
    public final int tabId;
    public final SoftReference<Bitmap> bitmap;

    public ThumbnailCapturedEvent(int index, int tabId, Bitmap bitmap) {
        this.index = index;
        this.tabId = tabId;
        this.bitmap = new SoftReference<>(bitmap);
    }
}
