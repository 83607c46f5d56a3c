/*
 * Runnable that calls onBookmarksChanged on every listener registered with the given
 * StartPageManager, in the list's iteration order.
 */
package unnamed;

import org.chromium.base.ObserverList;

public class NotifyObserversRunnable implements Runnable {
    public final StartPageManager startPageManager;

    public NotifyObserversRunnable(StartPageManager startPageManager) {
        this.startPageManager = startPageManager;
    }

    public void run() {
        for (StartPageManager.StartPageListener listener : (ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(this.startPageManager)) {
            listener.onBookmarksChanged();
        }
    }
}
