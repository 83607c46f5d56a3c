package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Takes the "refining images" notice off the page a while after it was shown.
 */
public class ImageRefineTask implements Runnable {
    public final PuffinPage page;

    public ImageRefineTask(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.imageRefineView != null) {
            PuffinPage.getContainerViewOf(page).removeView(page.imageRefineView);
        }
    }
}
