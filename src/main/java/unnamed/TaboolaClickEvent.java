package unnamed;

/**
 * Posted when a recommendation on a start page is clicked.
 */
public class TaboolaClickEvent {
    public final int servedPageId;
    public final String clickUrl;

    public TaboolaClickEvent(int servedPageId, String clickUrl) {
        this.servedPageId = servedPageId;
        this.clickUrl = clickUrl;
    }
}
