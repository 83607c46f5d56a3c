package unnamed;

/**
 * Browsing data has been cleared from the start page.
 */
public class ClearBrowsingDataEvent {
}
