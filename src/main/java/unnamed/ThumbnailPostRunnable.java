package unnamed;

import com.fenvoro.app.alltabs.BigThumbnailView;

/**
 * Runs once the deck is attached: reloads its cards and brings the active tab's card to the top.
 */
public class ThumbnailPostRunnable implements Runnable {
    public final BigThumbnailView view;

    public ThumbnailPostRunnable(BigThumbnailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyDataSetChanged();
    }
}
