package unnamed;

/**
 * Posted by the URL field when its selection moves, so the copy/paste bar can update its buttons.
 */
public class SelectionChangedEvent {
    public final int selStart;
    public final int selEnd;

    public SelectionChangedEvent(int selStart, int selEnd) {
        this.selStart = selStart;
        this.selEnd = selEnd;
    }
}
