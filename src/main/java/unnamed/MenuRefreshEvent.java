package unnamed;

/**
 * Posted when menu items need to re-read their state.
 */
public class MenuRefreshEvent {
}
