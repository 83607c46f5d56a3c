package unnamed;

import com.fenvoro.lemonade.LemonUtilities;

import java.io.File;

/**
 * The app's own cache directory (the start page's HTTP cache and other cached files); clearing
 * browsing data empties it.
 */
public class CacheStore {
    public static CacheStore sInstance;

    public final File directory;

    public CacheStore(File directory) {
        this.directory = directory;
    }

    public static synchronized CacheStore get() {
        if (sInstance == null) {
            sInstance = new CacheStore(LemonUtilities.sApplicationContext.getCacheDir());
        }
        return sInstance;
    }

    /**
     * Deletes everything under the directory; the directory itself stays.
     */
    public void clear() {
        deleteChildren(directory);
    }

    static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
