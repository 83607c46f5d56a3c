package unnamed;

public class TabRemovedEvent {
    /** Index the tab had before removal. */
    public final int position;
    public final int activePosition;

    public TabRemovedEvent(int position, int activePosition) {
        this.position = position;
        this.activePosition = activePosition;
    }
}
