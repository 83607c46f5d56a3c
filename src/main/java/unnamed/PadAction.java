package unnamed;

/**
 * An action that the mouse pad holds pending; arming the right click clears it.
 */
public interface PadAction {
}
