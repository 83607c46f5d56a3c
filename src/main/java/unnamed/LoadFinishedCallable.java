package unnamed;

import java.util.concurrent.Callable;

/**
 * First step of recording a finished load in the history (run off the main thread): the visit to
 * the URL is stored at once, still without a title. Returns the URL. Incognito windows record
 * nothing.
 */
public class LoadFinishedCallable implements Callable<String> {
    public final WindowPageController listener;
    public final String url;

    public LoadFinishedCallable(WindowPageController listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public String call() {
        HistoryDbHelper db = HistoryQuery.database;
        if (db != null && !listener.mActivity.isIncognito()) {
            db.addOrUpdate(url, null);
        }
        return url;
    }
}
