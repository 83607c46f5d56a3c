package unnamed;

/**
 * Posted to edit the bookmark of the active tab.
 */
public class EditCurrentBookmarkEvent {
}
