package unnamed;

/**
 * Android notification ids for the app's notifications. The id depends only on the tag and the
 * caller's id, so a notification can be updated or cancelled later, also after a restart.
 */
public final class NotificationIds {
    private NotificationIds() {}

    public static int get(String tag, int id) {
        return 31 * tag.hashCode() + id;
    }
}
