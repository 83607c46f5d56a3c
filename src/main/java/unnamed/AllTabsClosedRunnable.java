package unnamed;

import com.fenvoro.tab.TabManager;

/**
 * Runs after the last tab was closed: when the list is still empty, a new tab is opened.
 */
public class AllTabsClosedRunnable implements Runnable {
    public final TabManager manager;

    public AllTabsClosedRunnable(TabManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.getTabCount() == 0 && !manager.mDestroyed) {
            manager.newTab();
        }
    }
}
