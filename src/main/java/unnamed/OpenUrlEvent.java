package unnamed;

/**
 * Posted to load a URL in the active tab.
 */
public class OpenUrlEvent {
    public final String url;

    public OpenUrlEvent(String url) {
        this.url = url;
    }
}
