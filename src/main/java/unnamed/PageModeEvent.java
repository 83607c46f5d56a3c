package unnamed;

/**
 * Posted when another tab becomes active, with the URL it shows.
 */
public class PageModeEvent {
    public final String url;

    public PageModeEvent(String url) {
        this.url = url;
    }
}
