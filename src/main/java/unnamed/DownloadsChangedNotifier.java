/*
 * Runnable that notifies each listener registered with the StartPageManager that downloads
 * changed, calling onDownloadsChanged in the list's iteration order.
 */
package unnamed;

import java.util.Iterator;

import org.chromium.base.ObserverList;

public class DownloadsChangedNotifier implements Runnable {
    public final StartPageManager manager;

    public DownloadsChangedNotifier(StartPageManager manager) {
        this.manager = manager;
    }

    @Override public void run() {
        Iterator<StartPageManager.StartPageListener> iterator =
                ((ObserverList<StartPageManager.StartPageListener>) StartPageManager.getListeners(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDownloadsChanged();
        }
    }
}
