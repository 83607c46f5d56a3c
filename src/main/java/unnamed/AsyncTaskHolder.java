package unnamed;

import android.content.Context;

public class AsyncTaskHolder extends NoOpBookmarkDelegate {

    public final AppLifecycleHandler owner;

    public AsyncTaskHolder(AppLifecycleHandler owner, Context context, ActivityLifecycleManager manager) {
        super(context, manager);
        this.owner = owner;
    }

    /**
     * Runs the export in a background task.
     */
    @Override
    public void onBookmarkExport() {
        // Returns before the export finishes, so callers cannot rely on its result here.
        new BookmarkExportTask(this).execute(new Void[0]);
    }

    /**
     * Passes the given string to the bookmark manager.
     */
    @Override
    public boolean onBookmarkImport(String jsonString) {
        BookmarkManager.instance.importBookmarks(jsonString);
        // Always reports success; a failing import surfaces only as a thrown exception.
        return true;
    }

}
