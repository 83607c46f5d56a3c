package unnamed;

/**
 * Posted when the soft keyboard is shown or hidden.
 */
public class SoftKeyboardStateChangedEvent {
    public final boolean shown;

    public SoftKeyboardStateChangedEvent(boolean shown) {
        this.shown = shown;
    }
}
