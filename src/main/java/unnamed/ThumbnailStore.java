package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvoro.lemonade.LemonUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Tab thumbnails keyed by tab id. Thumbnails of normal tabs are files in the cache directory;
 * those of private tabs stay in memory only.
 */
public class ThumbnailStore {
    public static ThumbnailStore sInstance;

    public final File directory;
    public final Map<Integer, Bitmap> privateThumbnails = new HashMap<>();

    public ThumbnailStore(File directory) {
        this.directory = directory;
    }

    public static synchronized ThumbnailStore get() {
        if (sInstance == null) {
            sInstance = new ThumbnailStore(new File(LemonUtilities.sApplicationContext.getCacheDir(), "thumbnails"));
        }
        return sInstance;
    }

    public final File fileOf(int tabId) {
        return new File(directory, tabId + ".jpg");
    }

    /**
     * Reads the thumbnail on the io scheduler. A missing thumbnail, or one not read within timeout
     * seconds, ends the stream without a value.
     */
    public Observable<Bitmap> load(final int tabId, final boolean isPrivate, int timeout) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                if (isPrivate) {
                    synchronized (privateThumbnails) {
                        return privateThumbnails.get(tabId);
                    }
                }
                File file = fileOf(tabId);
                return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            }
        }).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).subscribeOn(Schedulers.io()).timeout(timeout, TimeUnit.SECONDS, Observable.<Bitmap>empty());
    }

    public void save(int tabId, boolean isPrivate, Bitmap thumbnail) {
        if (isPrivate) {
            synchronized (privateThumbnails) {
                privateThumbnails.put(tabId, thumbnail);
            }
            return;
        }
        directory.mkdirs();
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(fileOf(tabId));
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            // A thumbnail that cannot be written is simply missing later.
        } finally {
            LemonUtilities.closeQuietly(stream);
        }
    }

    /**
     * Forgets the thumbnail of a closed tab.
     */
    public void onTabClosed(int tabId, boolean isPrivate) {
        if (isPrivate) {
            synchronized (privateThumbnails) {
                privateThumbnails.remove(tabId);
            }
        } else {
            fileOf(tabId).delete();
        }
    }
}
