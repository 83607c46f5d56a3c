package unnamed;

/**
 * Tells every start-page listener that the user asked to import bookmarks (the listener opens the
 * upload page).
 */
public class ImportBookmarksRunnable implements Runnable {
    public final StartPageManager startPageManager;

    public ImportBookmarksRunnable(StartPageManager startPageManager) {
        this.startPageManager = startPageManager;
    }

    @Override
    public void run() {
        for (StartPageManager.StartPageListener listener : startPageManager.mListeners) {
            listener.onThemeChanged();
        }
    }
}
