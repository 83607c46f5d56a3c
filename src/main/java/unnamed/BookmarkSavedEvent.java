package unnamed;

/**
 * Posted on the bus once a bookmark has been saved from the bookmark editor.
 */
public class BookmarkSavedEvent {
}
