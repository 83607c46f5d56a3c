package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Runs once the page has drawn a frame: drops the content view's background (the placeholder
 * shown until then), so the page's own frame shows through.
 */
public class ScreenshotRedrawTask implements Runnable {
    public final PuffinPage page;

    public ScreenshotRedrawTask(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        PuffinPage.getContentViewOf(page).setBackground(null);
    }
}
