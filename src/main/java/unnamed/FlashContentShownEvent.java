package unnamed;

/**
 * Posted when a page's big flash content becomes visible: the flash state change.
 */
public class FlashContentShownEvent extends FlashStateChangedEvent {
}
