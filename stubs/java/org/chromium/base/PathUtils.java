// Stand-in for Chromium's org.chromium.base.PathUtils as used by this app.
package org.chromium.base;

import android.content.Context;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's private directories. The start-up code sets the suffix and runs
 * setPrivateDataDirectorySuffixInternal in sDirPathFetchTask on a background thread.
 */
public abstract class PathUtils {
    public static final AtomicBoolean sInitializationStarted = new AtomicBoolean();
    public static String sDataDirectorySuffix;
    public static String sCacheSubDirectory;
    public static FutureTask<String[]> sDirPathFetchTask;

    /** Makes the directories and returns their paths: data, database, cache. */
    public static String[] setPrivateDataDirectorySuffixInternal() {
        Context context = ContextUtils.sApplicationContext;
        File dataDir = context.getDir(sDataDirectorySuffix, Context.MODE_PRIVATE);
        File databaseDir = context.getDatabasePath("x").getParentFile();
        File cacheDir = sCacheSubDirectory == null
                ? context.getCacheDir() : new File(context.getCacheDir(), sCacheSubDirectory);
        databaseDir.mkdirs();
        cacheDir.mkdirs();
        return new String[] {dataDir.getPath(), databaseDir.getPath(), cacheDir.getPath()};
    }
}
