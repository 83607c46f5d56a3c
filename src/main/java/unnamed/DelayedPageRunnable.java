package unnamed;

import com.fenvoro.app.MainView;
import com.fenvoro.lemonade.PuffinPage;

/**
 * Shows the keyboard for the page captured when the menu action came, after the menu has closed.
 */
public class DelayedPageRunnable implements Runnable {
    public final MainView mainView;
    public final PuffinPage page;

    public DelayedPageRunnable(MainView mainView, PuffinPage page) {
        this.mainView = mainView;
        this.page = page;
    }

    @Override
    public void run() {
        page.requestShowKeyboardFromUI();
    }
}
