package unnamed;

import android.os.AsyncTask;

/**
 * Replaces the server-pushed bookmarks off the main thread.
 */
public class PushBookmarkTask extends AsyncTask<Void, Void, Void> {
    public final AppLifecycleHandler handler;

    public PushBookmarkTask(AppLifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public Void doInBackground(Void... params) {
        AppLifecycleHandler.updatePushBookmarks(handler);
        return null;
    }
}
