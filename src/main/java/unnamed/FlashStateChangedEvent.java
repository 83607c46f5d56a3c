package unnamed;

/**
 * Posted when the flash state of a page changes.
 */
public class FlashStateChangedEvent {
}
