package unnamed;

/**
 * Posted when the start page begins loading.
 */
public class LoadStartedEvent {
}
