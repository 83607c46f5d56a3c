package unnamed;

/**
 * Posted when the hardware menu key is released.
 */
public class MenuKeyEvent {
}
