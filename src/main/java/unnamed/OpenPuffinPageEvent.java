package unnamed;

/**
 * Asks for a URL that a link in the start-page view points to to be opened as a page; servedPageId
 * is the page the view served when the link was followed.
 */
public class OpenPuffinPageEvent extends OpenUrlEvent {
    public final int servedPageId;

    public OpenPuffinPageEvent(int servedPageId, String url) {
        super(url);
        this.servedPageId = servedPageId;
    }
}
