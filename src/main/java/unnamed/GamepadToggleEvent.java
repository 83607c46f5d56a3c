package unnamed;

/**
 * Posted when the gamepad overlay is shown or hidden.
 */
public class GamepadToggleEvent {
    public final boolean shown;

    public GamepadToggleEvent(boolean shown) {
        this.shown = shown;
    }
}
