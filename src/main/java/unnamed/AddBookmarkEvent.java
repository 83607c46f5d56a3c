package unnamed;

/**
 * Posted to ask the activity to open the bookmark editor for the active tab.
 */
public class AddBookmarkEvent {
}
