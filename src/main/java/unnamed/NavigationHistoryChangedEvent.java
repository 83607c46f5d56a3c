/*
 * Event naming a tab through a weak reference, which can read back as null once the tab is
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class NavigationHistoryChangedEvent {
    public final WeakReference<com.fenvoro.tab.Tab> tabRef;

    public NavigationHistoryChangedEvent(com.fenvoro.tab.Tab tab) {
        this.tabRef = new WeakReference<>(tab);
    }
}
