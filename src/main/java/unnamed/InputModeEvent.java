package unnamed;

/**
 * Posted when the mouse pad is shown (mouse mode) or hidden.
 */
public class InputModeEvent {
    public final boolean mouseMode;

    public InputModeEvent(boolean mouseMode) {
        this.mouseMode = mouseMode;
    }
}
