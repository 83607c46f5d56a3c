package unnamed;

import rx.functions.Action0;

/**
 * Opens the bookmark store off the main thread, so the first use does not wait for it.
 */
public class BookmarkInitAction implements Action0 {

    @Override
    public void call() {
        BookmarkDatabase database = BookmarkManager.bookmarkDatabase;
        if (database != null) {
            database.getWritableDatabase();
        }
    }
}
