package unnamed;

import com.fenvoro.tab.Tab;

import java.lang.ref.WeakReference;

/**
 * Posted when a tab's title or URL changes.
 */
public class TabChangedEvent {
    public final WeakReference<Tab> tabRef;
    public final String title;

    public TabChangedEvent(Tab tab, String title) {
        this.tabRef = new WeakReference<>(tab);
        this.title = title;
    }
}
