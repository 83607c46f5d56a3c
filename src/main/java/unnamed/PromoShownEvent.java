package unnamed;

/**
 * Posted when a promotion, named by its key, has been shown.
 */
public class PromoShownEvent {
    public final String key;

    public PromoShownEvent(String key) {
        this.key = key;
    }
}
