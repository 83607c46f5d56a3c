/*
 * BookmarkDelegate whose callbacks do nothing. Import returns false, the export, session-end and
 * stats calls are empty, and getDefaultUrl returns "".
 * ActivityLifecycleManager.createClientListener supplies it to BrowserClient, and nothing here
 * reads the stored context or manager.
 */
package unnamed;

import android.content.Context;

import com.fenvoro.lemonade.BrowserClient;

public class NoOpBookmarkDelegate implements BrowserClient.BookmarkDelegate {
    public Context mContext;
    public ActivityLifecycleManager host;

    static {
        NoOpBookmarkDelegate.class.getCanonicalName();
    }

    public NoOpBookmarkDelegate(Context context, ActivityLifecycleManager manager) {
        mContext = context;
        host = manager;
    }

    @Override
    public boolean onBookmarkImport(String html) {
        return false;
    }

    public void onBookmarkExport() {
    }

    public void onSessionEnd() {
    }

    public void onReportWebappDataSavingStats(String origin, long webappSavingRatio, 
            long totalSavings) {
    }

    public String getDefaultUrl() {
        return "";
    }
}
