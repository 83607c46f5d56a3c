/*
 * Runnable that recomputes the page size of one page through PuffinPage.updatePageSizeOf when run.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class PageReloadTask implements Runnable {
    public final PuffinPage page;

    public PageReloadTask(PuffinPage puffinPage) {
        this.page = puffinPage;
    }

    @Override
    public void run() {
        PuffinPage.updatePageSizeOf(page);
    }
}
