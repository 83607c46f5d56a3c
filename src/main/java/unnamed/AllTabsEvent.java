package unnamed;

/**
 * Posted by the tab-list button to open the tabs menu.
 */
public class AllTabsEvent {
}
