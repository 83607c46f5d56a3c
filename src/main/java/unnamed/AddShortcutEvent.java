package unnamed;

/**
 * Posted to open the shortcut editor for the active tab.
 */
public class AddShortcutEvent {

    public enum ShortcutType {
        ADD_WEB_APP,
        ADD_TO_HOME_SCREEN
    }

    public final ShortcutType mode;

    public AddShortcutEvent(ShortcutType mode) {
        this.mode = mode;
    }
}
