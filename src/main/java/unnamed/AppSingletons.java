package unnamed;

import com.fenvoro.lemonade.LemonUtilities;

/**
 * Process-wide objects, made on first use.
 */
public final class AppSingletons {

    public static final class Holder {
        public static DownloadManager INSTANCE = new DownloadManager(LemonUtilities.sApplicationContext);
    }
}
