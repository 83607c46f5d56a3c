package unnamed;

import com.fenvoro.tab.Tab;

/**
 * Posted when a tab is picked in the tab deck; the all-tabs view makes it the active tab.
 */
public class TabEvent {
    public final Tab tab;

    public TabEvent(Tab tab) {
        this.tab = tab;
    }
}
