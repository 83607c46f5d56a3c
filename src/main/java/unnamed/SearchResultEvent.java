package unnamed;

/**
 * Find-in-page result: the match count or the index of the selected match.
 */
public class SearchResultEvent {
    public enum Type {
        MATCH_COUNT,
        SELECTION
    }

    public final Type action;
    public final int number;

    public SearchResultEvent(Type action, int number) {
        this.action = action;
        this.number = number;
    }
}
