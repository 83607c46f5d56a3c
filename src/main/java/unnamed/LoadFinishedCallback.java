package unnamed;

import rx.functions.Func2;

/**
 * Last step of recording a finished load: the visit gets the page title, and the history is
 * scheduled to be saved. Incognito windows record nothing.
 */
public class LoadFinishedCallback implements Func2<String, String, String> {
    public final WindowPageController listener;

    public LoadFinishedCallback(WindowPageController listener) {
        this.listener = listener;
    }

    @Override
    public String call(String url, String title) {
        HistoryDbHelper db = HistoryQuery.database;
        if (db == null || listener.mActivity.isIncognito()) {
            return url;
        }
        if (title != null && !title.isEmpty()) {
            db.addOrUpdate(url, title);
        }
        HistoryQuery.scheduleHistorySave();
        return url;
    }
}
