package unnamed;

/**
 * Something that holds the browser tabs (TabManager).
 */
public interface TabContainer {
}
