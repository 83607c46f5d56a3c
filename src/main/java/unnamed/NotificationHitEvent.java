package unnamed;

/**
 * A notification was opened; key is its model key, prefixed with the group ("CH:" for the start
 * page).
 */
public class NotificationHitEvent {
    public final String key;

    public NotificationHitEvent(String key) {
        this.key = key;
    }
}
