package unnamed;

/**
 * Asks for a URL that a link in the start-page view points to to be opened as a page; servedPageId
 * is the page the view served when the link was followed.
 */
public class OpenPuffinPageEvent {
    public final int servedPageId;
    public final String url;

    public OpenPuffinPageEvent(int servedPageId, String url) {
        this.servedPageId = servedPageId;
        this.url = url;
    }
}
