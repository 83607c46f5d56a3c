package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.tab.Tab;

import java.lang.ref.SoftReference;

import rx.functions.Func1;

/**
 * Stores a scaled thumbnail for the tab and keeps it in the tab's soft cache.
 */
public class SaveThumbnailFunc implements Func1<Bitmap, Bitmap> {
    public final Tab tab;

    public SaveThumbnailFunc(Tab tab) {
        this.tab = tab;
    }

    @Override
    public Bitmap call(Bitmap thumbnail) {
        if (thumbnail != null) {
            ThumbnailStore.get().save(tab.tabId, Tab.isPrivate(tab), thumbnail);
            Tab.setThumbnailCache(tab, new SoftReference<>(thumbnail));
        }
        return thumbnail;
    }
}
