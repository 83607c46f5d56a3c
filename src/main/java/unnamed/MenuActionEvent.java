package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Posted when a menu action is chosen. MainView matches some actions by ordinal, so the order of
 * ActionType matters.
 */
public class MenuActionEvent {

    public enum ActionType {
        NEW_TAB,
        NEW_INCOGNITO_TAB,
        OPEN_NEWS_FEED,
        SHARE,
        PRINT,
        FIND_IN_PAGE,
        SWITCH_DESKTOP_MODE,
        FACTORY_RESET,
        MOUSE,
        KEYBOARD,
        KEYBOARD_WITH_DELAY,
        GAMEPAD,
        THEATER_MODE
    }

    public final ActionType action;
    public final Map<String, Object> params = new HashMap<>();

    public MenuActionEvent(ActionType action) {
        this.action = action;
    }
}
