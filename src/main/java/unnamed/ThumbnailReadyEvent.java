/*
 * Immutable pairing of a tab with a bitmap, both set at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

public class ThumbnailReadyEvent {
    public final Tab tab;
    public final Bitmap bitmap;

    public ThumbnailReadyEvent(Tab tab, Bitmap bitmap) {
        this.tab = tab;
        this.bitmap = bitmap;
    }
}
